/*
 * Turns a push message's LocaleData into display text: the raw content is the fallback, replaced
 * by a string resource looked up by locale key and formatted with the locale args when that
 * resource exists.
 */
package com.evlaza.unitygame.push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.evlaza.unitygame.push.types.LocaleData;
import com.evlaza.unitygame.utils.ResourceUtils;

public final class LocaleTextResolver {
    public static String resolveLocaleText(Context context, @Nullable LocaleData pushMessageLocaleText) {
        if (pushMessageLocaleText == null) {
            return null;
        }
        String result = pushMessageLocaleText.content();
        if (!TextUtils.isEmpty(pushMessageLocaleText.loc_key())) {
            int stringRes = ResourceUtils.getStringResId(pushMessageLocaleText.loc_key());
            // A non-positive id means no resource matched the key, so the raw content stays; with
            // no args the resource is used unformatted.
            if (stringRes > 0) {
                result = pushMessageLocaleText.loc_args() != null && pushMessageLocaleText
                        .loc_args().size() > 0 ? context.getString(stringRes, pushMessageLocaleText.loc_args().toArray(new Object[pushMessageLocaleText.loc_args().size()])) : context
                        .getString(stringRes);
            }
        }
        return result;
    }
}
