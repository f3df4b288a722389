/*
 * A Glide transformation that draws the picture into a rounded rectangle inset by the margin, with
 * the area outside it left transparent. Glide tells transformations apart by equals, hashCode and
 * the disk cache key, and all three use the radius and the margin. Two instances with the same
 * values therefore share cached results.
 */
package dk.garterex.garterex.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds a picture's corners with the given radius, inside a margin.
 */
public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Part of both hashCode and the disk key, so changing this text stops earlier cached results
     * from being reused.
     */
    private static final String ID = "dk.garterex.garterex.utils.glide.RoundedCornersTransformation";

    private final int mRadius;
    private final int mMargin;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the input's size, not outWidth and outHeight.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the corners and the margin outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader places the source at 0,0, so the margin crops instead of shrinking:
        // with a margin of 4 on a 100 by 100 picture, the rectangle spans 4 to 96 and the outer 4
        // pixels are left transparent.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equal exactly when the radius and the margin both match, the same two values the hash
        // and the disk key are built from.
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).mRadius == mRadius
                && ((RoundedCornersTransformation) o).mMargin == mMargin;
    }

    @Override
    public int hashCode() {
        // For a radius of 8 and a margin of 2 this gives the ID's hash plus 8020; different
        // settings can still share a hash, and equals then tells them apart.
        return ID.hashCode() + mRadius * 1000 + mMargin * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Written as UTF-8 text of the ID followed by the radius and the margin, so the disk cache
        // key depends on both values.
        messageDigest.update((ID + mRadius + mMargin).getBytes(Charset.forName("UTF-8")));
    }
}
