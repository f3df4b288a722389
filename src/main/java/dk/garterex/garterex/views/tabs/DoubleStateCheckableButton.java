/*
 * A row of ButtonItems placed in an inflated panel, where clicking one button unchecks every
 * ButtonItem and then checks the clicked one. The Builder, reached through newBuilder, adds
 * buttons with that click rule already wired in, sets an optional divider, and stores a starting
 * index that build checks. The chooseById and chooseByImageRes methods check buttons from code,
 * and getCheckedIndex and isChecked read the state back. The panel must hold only ButtonItems for
 * the indexes used by the Builder and by getCheckedIndex to match button order.
 */
package dk.garterex.garterex.views.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import dk.garterex.garterex.R;

public class DoubleStateCheckableButton extends LinearLayout {

    private LinearLayout mParentPanel;
    /**
     * Position in mParentPanel of the button to check in build(); -1 until setCheckedByIndex is
     * called.
     */
    private int mCheckedIndex = -1;

    public DoubleStateCheckableButton(Context context) {
        super(context);
        init(context);
    }

    public DoubleStateCheckableButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleStateCheckableButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DoubleStateCheckableButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public static DoubleStateCheckableButton.Builder newBuilder(Context context) {
        return new DoubleStateCheckableButton(context).new Builder();
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout is attached to this view, and the buttons go into the panel found below
        // rather than into this view itself.
        View view = inflater.inflate(R.layout.view_double_checkable_button, this, true);

        // Find views
        mParentPanel = view.findViewById(R.id.parentPanel);
    }

    public boolean isChecked() {
        // True only when the panel has exactly two children and the second one is checked.
        return isCheckable() && getCheckedIndex() == 1;
    }

    private boolean isCheckable() {
        return mParentPanel.getChildCount() == 2;
    }

    public int getCheckedIndex() {
        int checkedIndex = -1;
        // Returns the position of the first checked ButtonItem, counted over all children, or -1
        // when none is checked.
        for (int i = 0; i < mParentPanel.getChildCount(); i++) {
            View child = mParentPanel.getChildAt(i);
            if (child instanceof ButtonItem) {
                if (((ButtonItem) child).isChecked()) {
                    checkedIndex = mParentPanel.indexOfChild(child);
                    break;
                }
            }
        }
        return checkedIndex;
    }

    public void chooseByImageRes(Integer imageRes) {
        for (int i = 0; i < mParentPanel.getChildCount(); i++) {
            View child = mParentPanel.getChildAt(i);
            if (child instanceof ButtonItem) {
                ((ButtonItem) child).setChecked(((ButtonItem) child).getImageRes() == imageRes);
            }
        }
    }

    public void chooseById(Integer id) {
        int buttonId = -1;
        for (int i = 0; i < mParentPanel.getChildCount(); i++) {
            View child = mParentPanel.getChildAt(i);
            if (child instanceof ButtonItem) {
                // buttonId counts only ButtonItem children, so id 1 picks the second ButtonItem
                // even if another view sits between them.
                buttonId++;
                ((ButtonItem) child).setChecked(buttonId == id);
            }
        }
    }

    public class Builder {

        private Builder() { }

        public Builder addButton(ButtonItem buttonItem) {
            // Add click listener: the clicked button becomes the only checked one.
            buttonItem.addOnClickListener((view, imageRes, index, text) -> {
                for (int j = 0; j < mParentPanel.getChildCount(); j++) {
                    View child = mParentPanel.getChildAt(j);
                    if (child instanceof ButtonItem) {
                        ((ButtonItem) child).setChecked(false);
                    }
                }

                ((ButtonItem) view).setChecked(true);
            });

            mParentPanel.addView(buttonItem);
            return this;
        }

        public Builder setCheckedByIndex(int index) {
            // Unchecks all buttons; the button at the given index is checked in build().
            for (int i = 0; i < mParentPanel.getChildCount(); i++) {
                View child = mParentPanel.getChildAt(i);
                if (child instanceof ButtonItem) {
                    ((ButtonItem) child).setChecked(false);
                }
            }

            // The index counts all panel children, not only ButtonItems.
            mCheckedIndex = index;
            return this;
        }

        public Builder setDivider(@DrawableRes int drawableRes) {
            Drawable divider = getResources().getDrawable(drawableRes);
            mParentPanel.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            mParentPanel.setDividerDrawable(divider);
            return this;
        }

        public DoubleStateCheckableButton build() {
            // -1 means no button was chosen to start checked.
            if (mParentPanel.getChildCount() != 0 && mCheckedIndex != -1) {
                ((ButtonItem) mParentPanel.getChildAt(mCheckedIndex)).setChecked(true);
            }
            return DoubleStateCheckableButton.this;
        }
    }

}
