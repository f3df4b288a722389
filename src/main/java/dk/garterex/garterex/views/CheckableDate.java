/*
 * A layout row of two texts, title and date, that acts as a Checkable: its checked flag is passed
 * to both texts as their selected state and added to its own drawable state, so selectors on the
 * row and on the texts can all react. Clicking toggles the flag before the normal click handling
 * runs.
 */
package dk.garterex.garterex.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dk.garterex.garterex.R;

public class CheckableDate extends RelativeLayout implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean isChecked;

    private TextView mTitle;
    private TextView mDate;


    /**
     * Built from code there are no XML attributes, so only the plain inflation runs.
     */
    public CheckableDate(Context context) {
        super(context);
        init();
    }

    public CheckableDate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckableDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CheckableDate(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init() {
        inflate(getContext(), R.layout.item_day_view, this);

        mTitle = findViewById(R.id.title);
        mDate = findViewById(R.id.date);

        setChildrenChecked(false);
    }

    /**
     * The layout must be inflated before the attributes are read, since the colour loop writes
     * into both text views.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        init();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableDate);

        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            // The dateTextColor resource is applied to both texts.
            if (attr == R.styleable.CheckableDate_dateTextColor) {
                // The attribute is read as a resource id, not a colour value, and resolved through
                // the context's resources.
                mTitle.setTextColor(context.getResources().getColor(a.getResourceId(attr, 0)));
                mDate.setTextColor(context.getResources().getColor(a.getResourceId(attr, 0)));
            }
        }
        a.recycle();
    }

    private void setChildrenChecked(boolean isChecked) {
        mDate.setSelected(isChecked);
        mTitle.setSelected(isChecked);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;

        setChildrenChecked(checked);

        // refreshDrawableState leads to onCreateDrawableState, which adds state_checked when the
        // flag is set.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
        setChildrenChecked(isChecked);
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that state_checked can be merged into the array without
        // overflowing it.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }

        return drawableState;
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means any click listener already sees the new checked
        // state.
        toggle();
        return super.performClick();
    }

    public TextView getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public TextView getDate() {
        return mDate;
    }

    public void setDate(CharSequence date) {
        mDate.setText(date);
    }
}
