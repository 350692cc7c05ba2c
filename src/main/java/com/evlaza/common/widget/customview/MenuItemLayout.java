/*
 * A horizontal row built in code: a title read from the XML text attribute, and a content text set
 * at run time.
 */
package com.evlaza.common.widget.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row with a title (the XML's android:text) on the left and a content text on the right. */
public class MenuItemLayout extends LinearLayout {

    private final TextView contentView;

    public MenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Reads only android:text, so index 0 matches its place in the one-item attribute array.
        // The array is recycled right after, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        TextView titleView = new TextView(context);
        titleView.setText(a.getText(0));
        a.recycle();
        // Width 0 with weight 1 lets the title take the space the content text leaves, which
        // pushes the content to the right end.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        contentView = new TextView(context);
        addView(contentView);
    }

    public void setContentText(String text) {
        contentView.setText(text);
    }
}
