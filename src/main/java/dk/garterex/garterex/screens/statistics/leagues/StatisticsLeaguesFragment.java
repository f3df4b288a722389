/*
 * Shows one league's statistics as tabbed pages under a collapsing app bar. The league id and name
 * come in through the arguments Bundle filled by newInstance and are read in onCreate.
 * onCreateView then binds the views, creates a StatisticsPresenter with this fragment as listener,
 * requests the league's team statistics and sets up an empty pager adapter. When onGotTeamsStat
 * arrives, one page is added per title and the waiting overlay fades out. Of the listener
 * callbacks, only onGotTeamsStat does anything.
 */
package dk.garterex.garterex.screens.statistics.leagues;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import dk.garterex.garterex.screens.statistics.adapters.LeaguesStatPagerAdapter;
import dk.garterex.garterex.screens.statistics.core.StatisticsListener;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.screens.statistics.leagues.pages.StatisticsPageFragment;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.web.AnalyticsManager;

public class StatisticsLeaguesFragment extends BaseFragment<MainActivity, StatisticsPresenter> implements StatisticsListener
{
    private static final String LEAGUE_ID = "league_id";
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.title) TextView mTitle;
    @BindView(R.id.title_container) RelativeLayout mTitleContainer;
    @BindView(R.id.tabs) TabLayout mTabs;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar) AppBarLayout mAppBar;
    @BindView(R.id.league_title) TextView mLeagueTitle;
    @BindView(R.id.league_title_toolbar) TextView mLeagueTitleToolbar;
    @BindView(R.id.wait_container) FrameLayout mWaitContainer;

    private String mLeagueId;
    private String mLeagueName;
    /**
     * Created empty in initInfoPages and filled in onGotTeamsStat, so the pager has no pages until
     * team statistics arrive.
     */
    private LeaguesStatPagerAdapter pagerAdapter;
    public static final String LEAGUE_NAME = "league_name";

    /**
     * Set from ButterKnife.bind in onCreateView and released in onDestroyView, where it nulls the
     * bound view fields.
     */
    Unbinder unbinder;

    public static BaseFragment newInstance(League league)
    {
        // The numeric league id becomes a String, the form the Bundle and presenter use.
        return newInstance(String.valueOf(league.getId()), league.getName());
    }

    public static BaseFragment newInstance(String leagueId, String leagueName)
    {
        StatisticsLeaguesFragment fragment = new StatisticsLeaguesFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LEAGUE_ID, leagueId);
        bundle.putString(LEAGUE_NAME, leagueName);
        fragment.setArguments(bundle);
        fragment.setStatusBarDark(true);
        return createFragment(fragment);
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the null id is then passed to getTeamsStat.
        if (getArguments() != null)
        {
            mLeagueId = getArguments().getString(LEAGUE_ID);
            mLeagueName = getArguments().getString(LEAGUE_NAME);
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_statistic_leagues, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The fragment implements StatisticsListener, so the presenter's constructor registers it
        // as the listener.
        setPresenter(new StatisticsPresenter(this));
        setParentActivity((MainActivity) getActivity());

        // The request starts before initInfoPages creates pagerAdapter. This works because the
        // result comes through the main-thread scheduler, which posts it to run after onCreateView
        // has returned.
        getPresenter().getTeamsStat(mLeagueId);
        initInfoPages();
        initToolbar();

        return v;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "league_statistics", getClass());
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // Order: the presenter is told first, then unbind nulls every bound view field.
        getPresenter().onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.action_back)
    public void actionBackClick()
    {
        getParentActivity().onBackPressed();
    }

    @Override public void onSendRequest()
    {

    }

    @Override public void onGetResponse()
    {

    }

    /**
     * Left empty, so after a failure the waiting overlay stays visible and no pages are added.
     */
    @Override public void onFailResponse()
    {

    }

    @Override public void onGotStatistics(ResponseLeaguesStat responseLeaguesStat)
    {

    }

    /**
     * Each page gets the same league id and team list plus its own index. For example, a
     * three-title array yields pages with indices 0, 1 and 2, titled in array order. The overlay
     * fades out over 400 ms only after all pages are added.
     */
    @Override public void onGotTeamsStat(ResponseTeamsStat responseTeamsStat)
    {
        String[] titles = getResources().getStringArray(R.array.league_stat_pages);
        for (int i = 0; i < titles.length; i++)
        {
            pagerAdapter.addFragment(StatisticsPageFragment.newInstance(mLeagueId, responseTeamsStat.getTeams(), i), titles[i]);
        }
        AnimationUtils.crossFadeOutAnimation(mWaitContainer, 400L, null);
    }

    @Override public void onGotCupStat(CupResponse cupResponse)
    {

    }

    @Override public void onGotTeamStat(ResponseTeamStat responseTeamStat)
    {

    }

    private void initInfoPages()
    {
        pagerAdapter = new LeaguesStatPagerAdapter(getChildFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mPager);
    }

    public void initToolbar()
    {
        mLeagueTitle.setText(mLeagueName);
        mLeagueTitleToolbar.setText(mLeagueName);
        // Swap the large title for the toolbar title when the app bar is fully collapsed
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            // True while the large title container is visible; it turns false only when its
            // fade-out finishes.
            boolean isShownAll = true;
            // Set true as soon as the toolbar title's fade-in starts, so that fade-in starts only
            // once per collapse.
            boolean isShownToolbarTitle = false;

            @Override public void onOffsetChanged(final AppBarLayout appBarLayout, int verticalOffset)
            {
                // verticalOffset is 0 when expanded and falls towards minus the total scroll range
                // while collapsing, so this is zero only when fully collapsed. Example: with a
                // range of 300, an offset of -300 gives 0, while -120 gives -180.
                if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0)
                {
                    if (isShownAll)
                    {
                        AnimationUtils.crossFadeOutAnimation(mTitleContainer, 400L, () -> isShownAll = false);
                    }
                    if (!isShownToolbarTitle)
                    {
                        isShownToolbarTitle = true;
                        AnimationUtils.crossFadeInAnimation(mLeagueTitleToolbar, 400L, null);
                    }
                }
                else
                {
                    // Because of the else-if, an event that restores the large title does not also
                    // fade out the toolbar title. That happens on a later offset event while the
                    // bar is still not fully collapsed.
                    if (!isShownAll)
                    {
                        isShownAll = true;
                        AnimationUtils.crossFadeInAnimation(mTitleContainer, 400L, null);
                    }
                    else if (isShownToolbarTitle)
                    {
                        // A short 50 ms fade; the flag clears only when it ends.
                        AnimationUtils.crossFadeOutAnimation(mLeagueTitleToolbar, 50L, () -> isShownToolbarTitle = false);
                    }
                }
            }
        });
    }
}
