/*
 * Animates a LinearLayout's height between zero and a remembered full height by rewriting its
 * layout params on every animation frame. The full height comes from the last nonzero size seen
 * outside an animation, or from setExpandedHeight; expand and collapse flip isExpanded and start
 * an animation only when the state actually changes. While the animating flag is up, touches are
 * taken by the layout itself and child layout is skipped, and the listener is told when each
 * animation ends.
 */
package dk.garterex.garterex.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class CollapsableLinearLayout extends LinearLayout {

    /**
     * Starts false, so collapse does nothing until expand has been called once.
     */
    private boolean isExpanded = false;
    private boolean animating;

    private int expandedHeight;

    private ValueAnimator animator;

    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private long duration = 600;
    private Listener mListener;

    public CollapsableLinearLayout(Context context) {
        super(context);
        onInit();
    }

    public CollapsableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onInit();
    }

    public CollapsableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInit();
    }

    protected void onInit() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while animating claims the gesture for this layout, so children get no
        // touches mid-animation.
        if (animating) {
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w != oldw || h != oldh) {
            if (!animating) {
                // Zero heights and sizes produced by the animation itself are ignored, so
                // expandedHeight keeps the full open height.
                if (h != 0) {
                    expandedHeight = h;
                }
            }
        }

    }

    public long getAnimationDuration() {
        return duration;
    }

    /**
     * Set the duration of the animation
     *
     * @param duration amount of time in milliseconds for the animation to run.
     */
    public void setAnimationDuration(long duration) {
        this.duration = duration;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void expand() {
        if (!isExpanded) {
            isExpanded = true;
            animateHeight(0, expandedHeight);
        }
    }

    public void collapse() {
        if (isExpanded) {
            isExpanded = false;
            animateHeight(expandedHeight, 0);
        }
    }

    private void animateHeight(int from, int to) {
        long pos = -1;
        // If a previous animation is still running, its elapsed time is kept and it is cancelled;
        // cancelling also runs its onAnimationEnd, so the listener hears about the interrupted
        // animation too.
        if (animator != null && animator.isRunning()) {
            pos = animator.getCurrentPlayTime();
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(new HeightEvaluator(), from, to);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (mListener != null) {
                    mListener.onEndAnimation();
                }
            }
        });
        animator.start();
        // an interrupted animation continues from the mirrored position
        if (pos != -1) {
            // The new animation runs the opposite way, so jumping to duration − pos lands on the
            // same height with a symmetric interpolator such as the default, e.g. 200 ms into a
            // 600 ms expand becomes 400 ms into the collapse.
            animator.setCurrentPlayTime(duration - pos);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are not laid out during an animation or while the layout has zero height.
        if (!animating && top != bottom) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    private class HeightEvaluator extends IntEvaluator {
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            // Each frame interpolates an integer height and writes it into the layout params,
            // which requests a new layout at that height.
            Integer height = super.evaluate(fraction, startValue, endValue);
            ViewGroup.LayoutParams params = CollapsableLinearLayout.this.getLayoutParams();
            params.height = height;
            CollapsableLinearLayout.this.setLayoutParams(params);

            return height;
        }
    }

    public interface Listener {
        void onEndAnimation();
    }
}
