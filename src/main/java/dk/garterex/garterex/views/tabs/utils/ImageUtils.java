/*
 * Sets a drawable resource on an image view, then tints it with a colour resource in SRC_IN mode.
 * The picture's alpha shape is kept, and every visible pixel takes that colour.
 */
package dk.garterex.garterex.views.tabs.utils;

import android.graphics.PorterDuff;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * Tints a tab button's picture.
 */
public class ImageUtils {

    public static void changeDrawableResColor(ImageView view, @DrawableRes int drawable, @ColorRes int color) {
        view.setImageResource(drawable);
        view.setColorFilter(ContextCompat.getColor(view.getContext(), color), PorterDuff.Mode.SRC_IN);
    }
}
