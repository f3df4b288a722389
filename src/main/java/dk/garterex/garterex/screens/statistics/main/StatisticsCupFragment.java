/*
 * Shows the matches of one cup competition. The arguments bundle carries the league id, the league
 * name and a toolbar flag, and onCreate reads them back. onCreateView binds the views, creates a
 * StatisticsPresenter with this fragment as its listener, asks it for the cup statistics by id,
 * and then sets up the toolbar and the match list. Of the StatisticsListener callbacks, only
 * onGotCupStat does any work: it fades out the wait overlay, sets the round title and passes the
 * events to the CupAdapter. Tapping an event opens a MatchFragment on the activity's current
 * stack.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.statistics.League;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.statistics.adapters.CupAdapter;
import dk.garterex.garterex.screens.statistics.core.StatisticsListener;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.web.AnalyticsManager;

public class StatisticsCupFragment extends BaseFragment<MainActivity, StatisticsPresenter> implements StatisticsListener {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String LEAGUE_ID = "league_id";
    private static final String LEAGUE_NAME = "league_name";
    public static final String IS_TOOLBAR_VISIBLE = "is_toolbar_visible";

    /**
     * Copied from the arguments in onCreate; they keep null, null and false when the fragment has
     * no arguments.
     */
    private String mLeagueId;
    private String mLeagueName;
    private boolean mIsToolbarVisible;
    @BindView(R.id.leagues)
    RecyclerView mLeaguesList;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    @BindView(R.id.league_title)
    TextView mLeagueTitle;
    @BindView(R.id.round_title)
    TextView mRoundTitle;
    @BindView(R.id.title_container)
    RelativeLayout mTitleContainer;
    @BindView(R.id.team_title_toolbar)
    TextView mTeamTitleToolbar;
    /**
     * Set in onCreateView; unbinding in onDestroyView sets every bound view field back to null.
     */
    Unbinder unbinder;

    private LinearLayoutManager mLinearLayoutManager;
    private CupAdapter mCupAdapter;

    /**
     * Always shows the toolbar, and turns the numeric id into text, so id 42 becomes "42".
     */
    public static BaseFragment newInstance(League league) {
        return newInstance(String.valueOf(league.getId()), league.getName(), true);
    }

    /**
     * Puts the values in the arguments bundle instead of fields, because Android restores a
     * fragment's arguments when it recreates the fragment.
     */
    public static BaseFragment newInstance(String leagueId, String leagueName, boolean isToolbarVisible) {
        StatisticsCupFragment fragment = new StatisticsCupFragment();

        Bundle bundle = new Bundle();
        bundle.putString(LEAGUE_ID, leagueId);
        bundle.putString(LEAGUE_NAME, leagueName);
        bundle.putBoolean(IS_TOOLBAR_VISIBLE, isToolbarVisible);

        fragment.setArguments(bundle);
        return BaseFragment.createFragment(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the toolbar flag stays false, so initToolbar hides the app bar and the
        // wait overlay.
        if (getArguments() != null) {
            mLeagueId = getArguments().getString(LEAGUE_ID);
            mLeagueName = getArguments().getString(LEAGUE_NAME);
            mIsToolbarVisible = getArguments().getBoolean(IS_TOOLBAR_VISIBLE);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistics_cup, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The parent activity and the presenter are set before the request, because the reply
        // comes back through this fragment's listener methods.
        setParentActivity((MainActivity) getActivity());
        setPresenter(new StatisticsPresenter(this));

        // onGotCupStat writes to mCupAdapter, which initCupList creates further down, so the reply
        // has to arrive after this method returns.
        getPresenter().getCupStat(mLeagueId);

        // This runs after binding, so initToolbar's null check on mTeamTitleToolbar passes here.
        initToolbar(mLeagueName, mIsToolbarVisible);

        initCupList();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "cup_statistics", getClass());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Once this runs the view fields are null, which is why initCupList, initToolbar and
        // onGotCupStat each check them first.
        unbinder.unbind();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.action_back)
    public void actionBackClick() {
        getParentActivity().onBackPressed();
    }

    /**
     * Does nothing when the list view is not bound. Otherwise it removes any decoration at index 0
     * and turns off change animations, so updated rows are redrawn in place without the default
     * cross-fade. setHasFixedSize tells the RecyclerView that adapter changes do not alter its own
     * size.
     */
    void initCupList() {
        if (mLeaguesList == null) {
            return;
        }

        mCupAdapter = new CupAdapter(getContext());

        if (mLeaguesList.getItemDecorationCount() > 0)
            mLeaguesList.removeItemDecorationAt(0);

        RecyclerView.ItemAnimator animator = mLeaguesList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

        mLinearLayoutManager = new LinearLayoutManager(getParentActivity());

        mLeaguesList.setLayoutManager(mLinearLayoutManager);
        mLeaguesList.setAdapter(mCupAdapter);
        mLeaguesList.setHasFixedSize(true);

        // Each click event carries an id, which becomes the MatchFragment argument.
        mCupAdapter.getClickEvent().subscribe(event -> {
            getParentActivity().addFragmentCurrentStack(MatchFragment.newInstance(event.getId()));
        });
    }

    @Override
    public void onGetResponse() {

    }

    @Override
    public void onGotTeamStat(ResponseTeamStat response) {

    }

    @Override
    public void onGotTeamsStat(ResponseTeamsStat response) {

    }

    @Override
    public void onGotStatistics(ResponseLeaguesStat stat) {

    }

    @Override
    public void onGotCupStat(CupResponse response) {
        // When the toolbar is hidden, the wait container is already GONE, so there is nothing to
        // fade.
        // The views are null after onDestroyView, so a late reply skips them.
        if (mIsToolbarVisible && mWaitContainer != null)
            AnimationUtils.crossFadeOutAnimation(mWaitContainer, 400, null);

        if (mRoundTitle != null)
            mRoundTitle.setText(response.getLeagueRound());

        // Only the views are null-checked here; mCupAdapter is not cleared in onDestroyView, so
        // the events still reach the adapter.
        mCupAdapter.addItems(response.getEvents());
    }

    @Override
    public void onSendRequest() {

    }

    @Override
    public void onFailResponse() {

    }

    /**
     * Returns early when the views are not bound. When the flag is false it hides the app bar and
     * the wait overlay. Otherwise it puts the league name in both the large title and the toolbar
     * title, and adds an offset listener that swaps one for the other as the bar collapses and
     * expands.
     */
    public void initToolbar(String leagueName, boolean isToolbarVisible) {
        if (mTeamTitleToolbar == null) {
            return;
        } else if (!isToolbarVisible) {
            mAppBar.setVisibility(View.GONE);
            mWaitContainer.setVisibility(View.GONE);
            return;
        }

        mTeamTitleToolbar.setText(leagueName);
        mLeagueTitle.setText(leagueName);

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // These track what is currently visible, so that each fade starts once for each
            // collapse or expand rather than on every offset callback.
            boolean isShownAll = true;
            boolean isShownToolbarTitle = false;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and minus the total scroll
                // range when it is fully collapsed. With a range of 300, an offset of -300 gives
                // 300 - 300 = 0 and takes this branch; an offset of -120 gives -180 and takes the
                // else branch.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    if (isShownAll) {
                        // Cleared before the fade starts, so later collapsed callbacks do not
                        // start it again.
                        isShownAll = false;
                        AnimationUtils.crossFadeOutAnimation(mTitleContainer, 400, null);
                    }

                    if (!isShownToolbarTitle) {
                        isShownToolbarTitle = true;
                        AnimationUtils.crossFadeInAnimation(mTeamTitleToolbar, 400, null);
                    }
                } else {
                    // On the first callback after leaving the collapsed state, only the large
                    // title fades back in. The toolbar title fades out on a later callback, and
                    // its flag is cleared only when that 50 ms fade ends.
                    if (!isShownAll) {
                        isShownAll = true;
                        AnimationUtils.crossFadeInAnimation(mTitleContainer, 400, null);
                    } else if (isShownToolbarTitle) {
                        AnimationUtils.crossFadeOutAnimation(mTeamTitleToolbar, 50, () -> isShownToolbarTitle = false);
                    }
                }
            }
        });
    }
}
