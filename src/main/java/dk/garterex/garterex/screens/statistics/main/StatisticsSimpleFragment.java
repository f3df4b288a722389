/*
 * Shows statistics grouped by country, using the same layout as StatisticsFragment. The first time
 * the view is created it asks the StatisticsPresenter for the statistics; onGotStatistics fades
 * out the wait overlay and builds the list from the result of init(). initStatisticsList keeps
 * that result, so a later onCreateView on the same instance rebuilds the list at once without a
 * request. Tapping a country opens StatisticsCountryFragment.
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

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.statistics.adapters.CountriesStatisticsAdapter;
import dk.garterex.garterex.screens.statistics.core.StatisticsListener;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.web.AnalyticsManager;

public class StatisticsSimpleFragment extends BaseFragment<MainActivity, StatisticsPresenter> implements StatisticsListener {
    @BindView(R.id.leagues)
    RecyclerView mLeaguesList;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    Unbinder unbinder;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set only by initStatisticsList; while it is null, each view creation sends a new request.
     */
    private ResponseLeaguesStat mResponseLeaguesStat;

    public static BaseFragment newInstance() {
        StatisticsSimpleFragment statisticsFragment = new StatisticsSimpleFragment();
        statisticsFragment.setStatusBarDark(true);
        return BaseFragment.createFragment(statisticsFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);

        unbinder = ButterKnife.bind(this, view);

        setPresenter(new StatisticsPresenter(this));
        setParentActivity((MainActivity) getActivity());

        if (mResponseLeaguesStat == null) {
            getPresenter().getStatistics();
        } else {
            // Kept data is shown at once, so the overlay is hidden without a fade.
            mWaitContainer.setVisibility(View.GONE);
            initStatisticsList(mResponseLeaguesStat);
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
        // A reply that arrives after onDestroyView is dropped. Because mResponseLeaguesStat is not
        // set in that case, the next onCreateView sends the request again.
        if (mWaitContainer == null) return;

        AnimationUtils.crossFadeOutAnimation(mWaitContainer, 400, null);

        initStatisticsList(stat.init());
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
     * Stores the data first, then builds a new adapter from stat.getCountries() on each call. Any
     * decoration at index 0 is removed and change animations are turned off, so rows update in
     * place.
     */
    void initStatisticsList(ResponseLeaguesStat stat) {
        mResponseLeaguesStat = stat;

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        CountriesStatisticsAdapter statisticsAdapter = new CountriesStatisticsAdapter(stat.getCountries());

        if (mLeaguesList.getItemDecorationCount() > 0) {
            mLeaguesList.removeItemDecorationAt(0);
        }

        RecyclerView.ItemAnimator animator = mLeaguesList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mLeaguesList.setLayoutManager(mLinearLayoutManager);
        mLeaguesList.setAdapter(statisticsAdapter);
        mLeaguesList.setHasFixedSize(true);

        // Clicks are ignored while the inherited isJumpToNextPage flag is set, and
        // preventDoubleClick runs after each navigation.
        statisticsAdapter.getClickEvent().subscribe(country -> {
            if (!isJumpToNextPage) {
                getParentActivity().addFragmentCurrentStack(StatisticsCountryFragment.newInstance(country));
                preventDoubleClick();
            }
        });
    }
}
