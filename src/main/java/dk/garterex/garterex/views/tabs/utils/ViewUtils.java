package dk.garterex.garterex.views.tabs.utils;

import android.content.Context;

/**
 * Size conversions for the tab buttons.
 */
public class ViewUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
