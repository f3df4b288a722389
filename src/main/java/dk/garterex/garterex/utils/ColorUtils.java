/*
 * Averages a picture's colour over a small scaled copy, and judges whether a colour is dark from
 * its weighted brightness.
 */
package dk.garterex.garterex.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Colour helpers for pictures.
 */
public class ColorUtils {

    /**
     * The average colour of the picture's opaque pixels.
     */
    public static int getDominantColor(Bitmap bitmap) {
        // Scaling to 16 by 16 first keeps the loop at 256 pixels whatever the picture's size.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, 16, 16, true);
        long r = 0, g = 0, b = 0, n = 0;
        for (int x = 0; x < small.getWidth(); x++) {
            for (int y = 0; y < small.getHeight(); y++) {
                int pixel = small.getPixel(x, y);
                // Pixels more than half transparent are left out; if all are left out, the result
                // is white.
                if (Color.alpha(pixel) < 128) continue;
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                n++;
            }
        }
        return n == 0 ? Color.WHITE : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    public static boolean isColorDark(int color) {
        // Green weighs most and blue least; pure red (255, 0, 0) gives 0.299, below 0.5, so it
        // counts as dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }
}
