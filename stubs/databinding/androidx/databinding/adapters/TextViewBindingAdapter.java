// Stands in for the data-binding adapters' (androidx.databinding:databinding-adapters)
// TextViewBindingAdapter.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs from the shown one (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        // Unlike the library adapter, which compares Spanned text with equals, this skips new text
        // whose characters match the shown text even when its spans differ.
        if (!TextUtils.equals(text == null ? "" : text, view.getText())) {
            view.setText(text);
        }
    }
}
