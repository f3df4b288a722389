/*
 * Draws a full ring as a track, then an arc over it in the fill paint for the share progress/max.
 * The setters only store the value and invalidate, so the arc is worked out again on the next
 * draw.
 */
package dk.garterex.garterex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with progress out of max.
 */
public class DonutProgress extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mMax = 100;
    private int mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp turned into pixels, and both paints share it, so the arc lies exactly
        // over the track.
        float stroke = 6 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(0xFFDDDDDD);
        mFillPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStrokeWidth(stroke);
        mFillPaint.setColor(0xFF2E7D32);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so an inset of half its width keeps the whole
        // ring inside the view.
        float inset = mBackPaint.getStrokeWidth() / 2;
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(mBounds, mBackPaint);
        // Example: progress 25 of max 100 gives 360 * 25 / 100 = 90 degrees. A max of 0 or below
        // gives 0, which avoids dividing by zero.
        float sweep = mMax > 0 ? 360f * mProgress / mMax : 0;
        // -90 degrees starts the arc at the top, and a positive sweep runs clockwise.
        canvas.drawArc(mBounds, -90, sweep, false, mFillPaint);
    }
}
