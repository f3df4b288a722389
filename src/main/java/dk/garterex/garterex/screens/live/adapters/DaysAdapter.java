/*
 * Lists Day entries as checkable date cells, marks one selected position as checked, and pushes
 * the timestamp of a tapped day into the caller's PublishSubject. Any change of selection, from a
 * tap or from setDay, redraws every cell so the old and new checks update together. The direction
 * flag decides which side of each cell after the first gets the day margin.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.utils.Logger;
import dk.garterex.garterex.views.CheckableDate;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DaysHolder> {
    private List<Day> items;
    private PublishSubject<Long> mClickDaySubject;
    private boolean mDirection;
    /**
     * Starts at 0, so the first day is checked until a tap or setDay changes it; the value is not
     * checked against the list size.
     */
    private int mSelectedItem = 0;

    public DaysAdapter(List<Day> items, boolean direction, PublishSubject<Long> clickDaySubject) {
        this.items = items;
        this.mDirection = direction;
        this.mClickDaySubject = clickDaySubject;
    }

    @NonNull
    @Override
    public DaysHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
        return new DaysHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DaysHolder holder, int position) {
        // The holder's adapter position, not the position argument, drives both the check state
        // and the margins.
        holder.init(items.get(position), holder.getAdapterPosition(), mClickDaySubject);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setDay(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    /**
     * Non-static so it can read and update the adapter's mSelectedItem and call
     * notifyDataSetChanged.
     */
    class DaysHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.date_item)
        CheckableDate mDate;
        private PublishSubject<Long> mClickSubject;

        DaysHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(Day day, int index, PublishSubject<Long> clickSubject) {
            mClickSubject = clickSubject;

            Logger.reportDebug(index);
            addMargin(index);
            mDate.setTitle(day.getName());
            mDate.setDate(day.getDate());
            mDate.setChecked(index == mSelectedItem);
            // The listener is replaced on each bind, so it always captures the day that is
            // currently bound.
            itemView.setOnClickListener(v -> {
                // Reads the position at click time, since the index given to init may be out of
                // date by then.
                mSelectedItem = getAdapterPosition();
                mClickSubject.onNext(day.getTimestamp());
                notifyDataSetChanged();
            });
        }

        private void addMargin(int index) {
            // Example: index 0 gets item_day_margin on both sides. Index 2 with mDirection true
            // gets item_margin_zero at the start and item_day_margin at the end, so neighbouring
            // cells are separated by a single day margin.
            int start = R.dimen.item_day_margin;
            int end = R.dimen.item_day_margin;

            if (index != 0) {
                start = mDirection ? R.dimen.item_margin_zero : R.dimen.item_day_margin;
                end = mDirection ? R.dimen.item_day_margin : R.dimen.item_margin_zero;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.setMarginStart(itemView.getContext().getResources().getDimensionPixelSize(start));
            params.setMarginEnd(itemView.getContext().getResources().getDimensionPixelSize(end));
            itemView.setLayoutParams(params);
        }
    }

    public static class Day {
        private String name;
        private String date;
        /**
         * Stays 0 when the two-argument constructor is used, so tapping such a day publishes 0.
         */
        private long time;

        public Day(String name, String date) {
            this.name = name;
            this.date = date;
        }

        public Day(String name, String date, long time) {
            this.name = name;
            this.date = date;
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public long getTimestamp() {
            return time;
        }

        public void setTimestamp(long time) {
            this.time = time;
        }
    }
}
