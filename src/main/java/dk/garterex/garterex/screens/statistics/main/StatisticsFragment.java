/*
 * Lists the leagues for statistics under sticky section headers. onCreateView binds the views,
 * creates a StatisticsPresenter and builds the list; it then either shows the cached
 * ResponseLeaguesStat or asks the presenter for it. onGotStatistics fades out the wait overlay,
 * stores the result of init() in cacheLeaguesStat and passes it to the HeadersStatisticsAdapter.
 * The cache lives on the fragment instance, so when the view is created again on the same
 * instance, no new request is sent. Tapping a league opens StatisticsCupFragment for a cup and
 * StatisticsLeaguesFragment for anything else.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.statistics.adapters.HeadersStatisticsAdapter;
import dk.garterex.garterex.screens.statistics.core.StatisticsListener;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.screens.statistics.leagues.StatisticsLeaguesFragment;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.web.AnalyticsManager;

public class StatisticsFragment extends BaseFragment<MainActivity, StatisticsPresenter> implements StatisticsListener {

    /**
     * Replaced by a new adapter each time initStatisticsList runs, so it always belongs to the
     * current list view.
     */
    private HeadersStatisticsAdapter headersAdapter;

    @BindView(R.id.leagues)
    RecyclerView mLeaguesList;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    Unbinder unbinder;

    /**
     * Set only in onGotStatistics; it holds the value returned by init(), not the raw response.
     */
    private ResponseLeaguesStat cacheLeaguesStat;

    public static BaseFragment newInstance() {
        StatisticsFragment statisticsFragment = new StatisticsFragment();
        // The status bar flag is set on the instance before BaseFragment.createFragment receives
        // it.
        statisticsFragment.setStatusBarDark(true);
        return BaseFragment.createFragment(statisticsFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        unbinder = ButterKnife.bind(this, view);

        setPresenter(new StatisticsPresenter(this));
        setParentActivity((MainActivity) getActivity());

        // The list is built before the cache check, so that cached data has a fresh adapter to go
        // into.
        initStatisticsList();

        if (cacheLeaguesStat != null) {
            if (headersAdapter != null) {
                headersAdapter.addItems(cacheLeaguesStat);
                mLeaguesList.scrollToPosition(0);
            }

            // Cached data is shown at once, so the wait overlay is hidden without a fade.
            mWaitContainer.setVisibility(View.GONE);
        } else {
            getPresenter().getStatistics();
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "statistics", getClass());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is told to shut down before the views are unbound.
        getPresenter().onDestroy();

        unbinder.unbind();
    }

    @Override
    public void onGotStatistics(ResponseLeaguesStat stat) {
        AnimationUtils.crossFadeOutAnimation(mWaitContainer, 400, null);

        // Cached here so that the next onCreateView on this instance can show the data without a
        // request.
        cacheLeaguesStat = stat.init();

        if (headersAdapter != null) {
            headersAdapter.addItems(cacheLeaguesStat);
            // Scrolls back to the top so that new data does not open at an old scroll position.
            mLeaguesList.scrollToPosition(0);
        }
    }

    @Override
    public void onGotTeamStat(ResponseTeamStat response) {

    }

    @Override
    public void onGotTeamsStat(ResponseTeamsStat response) {

    }

    @Override
    public void onGotCupStat(CupResponse response) {

    }

    @Override
    public void onSendRequest() {

    }

    @Override
    public void onFailResponse() {

    }

    @Override
    public void onGetResponse() {

    }

    /**
     * The sticky header decoration reads its headers from the same adapter the list shows. Any
     * decoration at index 0 is removed before the new one is added, so the list keeps a single
     * header decoration if this runs again on the same list.
     */
    void initStatisticsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        headersAdapter = new HeadersStatisticsAdapter(getContext());
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(headersAdapter);

        if (mLeaguesList.getItemDecorationCount() > 0)
            mLeaguesList.removeItemDecorationAt(0);

        RecyclerView.ItemAnimator animator = mLeaguesList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        mLeaguesList.setLayoutManager(linearLayoutManager);
        mLeaguesList.setAdapter(headersAdapter);
        mLeaguesList.addItemDecoration(headersDecoration);
        mLeaguesList.setHasFixedSize(true);

        // Clicks are ignored while the inherited isJumpToNextPage flag is set, and
        // preventDoubleClick runs after each navigation.
        headersAdapter.getClickEvent().subscribe(league -> {
            if (!isJumpToNextPage) {
                if (league.isCup()) {
                    getParentActivity().addFragmentCurrentStack(StatisticsCupFragment.newInstance(league));
                } else {
                    getParentActivity().addFragmentCurrentStack(StatisticsLeaguesFragment.newInstance(league));
                }

                preventDoubleClick();
            }
        });
    }
}
