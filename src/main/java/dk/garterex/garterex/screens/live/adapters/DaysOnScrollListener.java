/*
 * Reports the month of the day at the leading edge of a scrolled day list. DaysScrollListener is
 * called only when that day's timestamp differs from the last one seen.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import dk.garterex.garterex.utils.DateUtils;

import java.util.List;

public class DaysOnScrollListener extends RecyclerView.OnScrollListener {
    private int mDateFlag;
    private LinearLayoutManager mLayoutManager;
    private List<DaysAdapter.Day> mData;
    private long mLastTimestamp;
    private DaysScrollListener mDaysScrollListener;

    public DaysOnScrollListener(int dateFlag, LinearLayoutManager layoutManager, List<DaysAdapter.Day> data,
                                DaysScrollListener daysScrollListener) {
        super();
        mDateFlag = dateFlag;
        mLayoutManager = layoutManager;
        mData = data;
        mDaysScrollListener = daysScrollListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A dateFlag of 0 uses the last visible item; any other value uses the first visible one.
        int position = mDateFlag == 0 ? mLayoutManager.findLastVisibleItemPosition() : mLayoutManager.findFirstVisibleItemPosition();
        DaysAdapter.Day day = mData.get(position);
        long time = day.getTimestamp();
        // Whole timestamps are compared, not months, so scrolling between days of the same month
        // calls onMonthChange again with the same month string.
        if (mLastTimestamp != time) {
            mLastTimestamp = time;
            mDaysScrollListener.onMonthChange(DateUtils.formatMonth(time));
        }
    }

    public interface DaysScrollListener {
        void onMonthChange(String month);
    }
}
