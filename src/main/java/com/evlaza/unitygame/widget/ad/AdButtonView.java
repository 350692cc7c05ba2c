/*
 * A text view meant to be inflated from layout XML, as its only constructor takes an AttributeSet.
 * setButtonText only replaces the text, so the button's look comes wholly from the layout.
 */
package com.evlaza.unitygame.widget.ad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The button that offers a rewarded video; its text tells what the video gives.
 */
public class AdButtonView extends AppCompatTextView {

    public AdButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonText(CharSequence text) {
        setText(text);
    }
}
