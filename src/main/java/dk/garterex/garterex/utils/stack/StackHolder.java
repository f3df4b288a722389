package dk.garterex.garterex.utils.stack;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The pager that holds one page per tab; only the tab bar switches pages, never a swipe.
 */
public class StackHolder extends ViewPager {

    public StackHolder(Context context) {
        super(context);
    }

    public StackHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
