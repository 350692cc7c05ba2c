/*
 * A toolbar that falls back to the platform back-arrow drawable as its navigation icon.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/** The screens' toolbar; it shows a back arrow unless the XML names another navigation icon. */
public class TitleBar extends Toolbar {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor has already applied the XML attributes, so a non-null icon
        // here came from the layout and is kept.
        if (getNavigationIcon() == null) {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        }
    }
}
