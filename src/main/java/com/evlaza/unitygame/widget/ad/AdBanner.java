/*
 * A plain text view used as the banner, with centred text in a fixed opaque colour from
 * construction. showOfficialBanner adds a solid background and the app name, and releaseBanner
 * removes both, leaving an empty view with no background.
 */
package com.evlaza.unitygame.widget.ad;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.bubble.sort.golden.R;

/**
 * The house ("official") banner: the app's name on a solid background, shown by
 * showOfficialBanner and cleared by releaseBanner.
 */
public class AdBanner extends AppCompatTextView {

    public AdBanner(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void showOfficialBanner() {
        setBackgroundColor(0xFF1E4FA3);
        setText(R.string.app_name);
    }

    public void releaseBanner() {
        setBackground(null);
        setText(null);
    }
}
