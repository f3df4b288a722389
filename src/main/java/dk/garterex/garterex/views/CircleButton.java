/*
 * Paints a filled circle whose diameter is the view's smaller side, centred, then lets the image
 * view draw its picture over it. The constructor makes the view clickable and uses CENTER_INSIDE,
 * which centres the picture and shrinks it to fit but never enlarges it.
 */
package dk.garterex.garterex.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A round image button: its picture on a filled circle.
 */
public class CircleButton extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context) {
        this(context, null);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x33000000);
        setClickable(true);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw, so it lies behind the picture.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, mPaint);
        super.onDraw(canvas);
    }
}
