/*
 * Stand-in for LongShadowsTextView (com.sdsmdg.harjot.longshadows), which no registry here
 * serves: a plain TextView, without the long shadow drawn behind the text.
 */
package com.sdsmdg.harjot.longshadows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class LongShadowsTextView extends TextView {

    public LongShadowsTextView(Context context) {
        super(context);
    }

    public LongShadowsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
