/*
 * Copies plain text to the system clipboard and confirms with a toast.
 */
package com.evlaza.unitygame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bubble.sort.golden.R;
import com.evlaza.common.core.ui.ToastUtils;

public final class ClipboardUtils {

  public static void copyToClipboard(@NonNull Context context, String content) {
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // If the clipboard service is unavailable nothing is copied and no toast appears; the clip
    // label is always "text".
    if (clipboard != null) {
      ClipData clip = ClipData.newPlainText("text", content);
      clipboard.setPrimaryClip(clip);
      ToastUtils.show(R.string.copy_success);
    }
  }
}
