/*
 * Loads pictures from a URL into an ImageView through Glide, decodes base64 text into a bitmap,
 * and draws grey copies of bitmaps.
 */
package dk.garterex.garterex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picture helpers: loading by URL with Glide, base64 pictures, grey copies.
 */
public class ImageUtils {

    public static void loadDefaultImage(Context context, ImageView view, String url) {
        // Passing null options makes the load use fitCenter.
        loadDefaultImage(context, view, url, null);
    }

    /**
     * Loads the picture at url into view, with the given options or the default ones.
     */
    public static void loadDefaultImage(Context context, ImageView view, String url, @Nullable RequestOptions options) {
        // Glide.with(context) ties the load to that context's lifecycle, and into(view) replaces
        // any earlier load on the same view.
        Glide.with(context)
                .load(url)
                .apply(options != null ? options : new RequestOptions().fitCenter())
                .into(view);
    }

    public static Bitmap bitmapFromBase64(String data) {
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null when the bytes are not a picture.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        // A new ARGB_8888 bitmap of the same size, so the source bitmap is left unchanged.
        Bitmap grey = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns each pixel into its grey level and keeps its alpha.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(bitmap, 0, 0, paint);
        return grey;
    }
}
