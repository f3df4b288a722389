/*
 * Checks whether text is a whole number and wraps text in a span that can be bold.
 */
package dk.garterex.garterex.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Text helpers.
 */
public class TextUtils {

    public static boolean isNumber(String text) {
        // An optional minus sign and then digits only: "-12" passes, "1.5" and "" do not, and
        // there is no range check, so a number too long for an int still passes.
        return text != null && text.matches("-?\\d+");
    }

    public static SpannableString getSpannableBold(String text, boolean bold) {
        // Null text becomes empty text, so the span never gets null.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (bold) {
            // The span covers the whole text; for empty text it covers nothing.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
