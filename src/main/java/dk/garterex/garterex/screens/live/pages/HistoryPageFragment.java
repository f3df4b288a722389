/*
 * Reuses the live page for past or upcoming matches, chosen by the int type in its arguments: 1
 * means upcoming, any other value past. onViewCreated builds the day strip from the presenter and
 * sets mDay to its first day before the parent's onViewCreated calls load, so the first request is
 * for that day. Tapping a day emits on mClickDay, which stores the day, clears the list and loads
 * again; load asks the presenter for NOT_STARTED or FINISHED matches of mDay.
 */
package dk.garterex.garterex.screens.live.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.screens.live.adapters.DaysAdapter;
import dk.garterex.garterex.screens.live.adapters.DaysOnScrollListener;
import dk.garterex.garterex.screens.live.core.LivePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * A page of past (type 0) or upcoming (type 1) matches: a strip of 30 days, today first, and the
 * chosen day's finished or not yet started matches.
 */
public class HistoryPageFragment extends LivePageFragment {
    private static final String TYPE = "type";

    @BindView(R.id.days)
    RecyclerView mDays;
    @BindView(R.id.month)
    TextView mMonth;

    private final PublishSubject<Long> mClickDay = PublishSubject.create();
    /**
     * The chosen day as epoch milliseconds; the current time is only a start value, replaced in
     * onViewCreated by the strip's first day.
     */
    private long mDay = System.currentTimeMillis();

    public static BaseFragment newInstance(int type) {
        HistoryPageFragment fragment = new HistoryPageFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return createFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate, once per fragment, so the handler outlives a recreated view; it
        // shows the progress bar and empties the list before loading the picked day.
        mClickDay.subscribe(day -> {
            mDay = day;
            mProgress.setVisibility(View.VISIBLE);
            mAdapter.removeAll();
            mAdapter.notifyData();
            load();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        boolean upcoming = getType() == 1;
        List<DaysAdapter.Day> days = getPresenter().getDays(upcoming);
        // reverseLayout is true only for past pages, so there the first day sits at the right end
        // and older days extend left; upcoming pages run left to right from the first day.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, !upcoming);
        mDays.setLayoutManager(layoutManager);
        mDays.setAdapter(new DaysAdapter(days, upcoming, mClickDay));
        mDays.addOnScrollListener(new DaysOnScrollListener(getType(), layoutManager, days, month -> mMonth.setText(month)));
        // Must come before super.onViewCreated, which calls load with mDay.
        mDay = days.get(0).getTimestamp();
        super.onViewCreated(view, savedInstanceState);
    }

    private int getType() {
        return getArguments().getInt(TYPE);
    }

    @Override
    int getLayout() {
        return R.layout.fragment_history_page;
    }

    /**
     * false makes the parent build its adapter without the favourites section and without
     * mClickFav, and makes Realm changes only redraw rows.
     */
    @Override
    boolean isFavouritesShown() {
        return false;
    }

    @Override
    void load() {
        getPresenter().getLivescore(mDay, getType() == 1 ? LivePresenter.NOT_STARTED : LivePresenter.FINISHED);
    }
}
