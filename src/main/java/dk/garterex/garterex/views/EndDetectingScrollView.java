/*
 * After each scroll change, compares the bottom of the visible window (the offset t plus the
 * view's height) with the bottom of the last child. It calls the listener when the window reaches
 * or passes that bottom. With no listener or no child, nothing happens.
 */
package dk.garterex.garterex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scroll view that tells when it has been scrolled to its end.
 */
public class EndDetectingScrollView extends ScrollView {

    public interface ScrollEndingListener {
        void onScrollEnd();
    }

    private ScrollEndingListener mListener;

    public EndDetectingScrollView(Context context) {
        super(context);
    }

    public EndDetectingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEndingListener(ScrollEndingListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This check runs on every scroll change, so the listener can be called several times
        // while the view stays at its end.
        if (mListener != null && getChildCount() > 0
                && t + getHeight() >= getChildAt(getChildCount() - 1).getBottom()) {
            mListener.onScrollEnd();
        }
    }
}
