/*
 * A text view used as an option row: its text is the title and one drawable sits at the end side.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/** An option row: its title, and a label image at its end. */
public class OptionItemLayout extends AppCompatTextView {

    public OptionItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The drawable fills the end slot, which follows the layout direction. The other three slots
     * get 0, so any start, top or bottom drawable is removed, and passing 0 here removes them all.
     */
    public void setEndDrawableTop(@DrawableRes int drawable) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
    }
}
