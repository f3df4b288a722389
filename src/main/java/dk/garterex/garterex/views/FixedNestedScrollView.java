/*
 * Adds nothing to NestedScrollView: both constructors pass straight through, so it behaves as the
 * library view.
 */
package dk.garterex.garterex.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The nested scroll view of the team screen.
 */
public class FixedNestedScrollView extends NestedScrollView {

    public FixedNestedScrollView(Context context) {
        super(context);
    }

    public FixedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
