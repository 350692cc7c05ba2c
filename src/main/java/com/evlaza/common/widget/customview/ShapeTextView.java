/*
 * A text view that swaps its XML background for a rounded shape, and lets setColor change the
 * shape's fill afterwards.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

/** A text on a solid rounded background; the XML's colour background becomes its first colour. */
public class ShapeTextView extends AppCompatTextView {

    /**
     * One drawable kept for the view's life, so setColor changes the shown fill without building a
     * new background.
     */
    private final GradientDrawable shape = new GradientDrawable();

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp converted to pixels by the screen density: at density 2.0 the radius is 12 px.
        shape.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        // This must read the XML background before setBackground replaces it. Any non-colour
        // background, such as an image, gives a transparent fill.
        shape.setColor(getBackground() instanceof ColorDrawable
            ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT);
        setBackground(shape);
    }

    public void setColor(@ColorInt int color) {
        shape.setColor(color);
    }
}
