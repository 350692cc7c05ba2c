package com.evlaza.common.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/** An option row: its title (the XML's android:text), and at its end a label image set at the top. */
public class OptionItemLayout extends LinearLayout {

    private final ImageView endView;

    public OptionItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        endView = new ImageView(context);
        // A horizontal row places it at its top.
        addView(endView);
    }

    public void setEndDrawableTop(@DrawableRes int drawable) {
        endView.setImageResource(drawable);
    }
}
