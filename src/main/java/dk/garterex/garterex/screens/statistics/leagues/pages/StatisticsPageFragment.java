/*
 * Shows one page of a league table: onCreate decodes the teams from a JSON string in the fragment
 * arguments, and onCreateView builds a sticky-header list and fills it with those teams sorted for
 * this page. The page number does two jobs. It picks the rank used for sorting (total, home or
 * away), and it is passed to HeadersStatAdapter. Tapping a row opens the team statistics screen
 * for this fragment's league.
 */
package dk.garterex.garterex.screens.statistics.leagues.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.statistics.Team;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.adapters.HeadersStatAdapter;
import dk.garterex.garterex.screens.match.core.MatchPresenter;
import dk.garterex.garterex.screens.statistics.team.StatisticsTeamsFragment;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class StatisticsPageFragment extends BaseFragment<MainActivity, MatchPresenter> {

    @BindView(R.id.stat)
    RecyclerView mStat;

    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    private static final String TEAMS = "teams";
    private static final String PAGE_NUMBER = "pageNumber";
    private static final String LEAGUE_ID = "leagueId";
    Unbinder unbinder;
    private String mLeagueId;

    private List<Team> mTeams;

    private HeadersStatAdapter headersAdapter;
    private int mPageNumber;

    /**
     * The team list is stored as a Gson JSON string so that it fits in the Bundle. The fragment is
     * returned through BaseFragment.createFragment, not used directly.
     */
    public static BaseFragment newInstance(String leagueId, List<Team> teams, int pageNumber) {
        StatisticsPageFragment fragment = new StatisticsPageFragment();
        Bundle args = new Bundle();
        args.putString(LEAGUE_ID, leagueId);
        args.putString(TEAMS, new Gson().toJson(teams));
        args.putInt(PAGE_NUMBER, pageNumber);
        fragment.setArguments(args);
        return BaseFragment.createFragment(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mTeams stays null and mPageNumber stays 0, so onCreateView leaves the
        // wait container showing and adds no rows.
        if (getArguments() != null) {
            // The anonymous TypeToken subclass keeps the generic type List<Team>, so Gson builds
            // Team objects rather than plain maps.
            Type type = new TypeToken<List<Team>>() {
            }.getType();
            mTeams = new Gson().fromJson(getArguments().getString(TEAMS), type);
            mPageNumber = getArguments().getInt(PAGE_NUMBER);
            mLeagueId = getArguments().getString(LEAGUE_ID);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_league_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        setParentActivity((MainActivity) getActivity());

        // Must run before addItems, because initList is what creates headersAdapter.
        initList(mPageNumber);
        if (mTeams != null) {
            mWaitContainer.setVisibility(View.GONE);
            // sortBy reorders mTeams in place, so the field keeps the sorted order afterwards.
            headersAdapter.addItems(sortBy(mTeams, mPageNumber));
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initList(int pageNumber) {
        headersAdapter = new HeadersStatAdapter(getContext(), pageNumber);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(headersAdapter);

        // Drops an existing decoration first, so setting up the same RecyclerView again cannot
        // stack two sticky-header decorations.
        if (mStat.getItemDecorationCount() > 0) {
            mStat.removeItemDecorationAt(0);
        }

        RecyclerView.ItemAnimator animator = mStat.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mStat.setLayoutManager(linearLayoutManager);
        mStat.setAdapter(headersAdapter);
        mStat.addItemDecoration(headersDecoration);

        // Each click emits the team's id and name. These, together with mLeagueId, open
        // StatisticsTeamsFragment on the activity's current stack.
        headersAdapter.getClickSubject().subscribe(teamIdAndName ->
                getParentActivity().addFragmentCurrentStack(StatisticsTeamsFragment.newInstance(mLeagueId, teamIdAndName)));
    }

    /**
     * Sorts ascending in place and returns the same list. Page 0 uses total rank, 1 uses home rank
     * and 2 uses away rank, so ranks 3, 1, 2 become 1, 2, 3. Any other page number leaves the
     * order unchanged.
     */
    private List<Team> sortBy(List<Team> teams, int pageNumber) {
        switch (pageNumber) {
            case 0: {
                Collections.sort(teams, (team1, team2) ->
                        team1.getTotalRank().compareTo(team2.getTotalRank()));
                break;
            }
            case 1: {
                Collections.sort(teams, (team1, team2) ->
                        team1.getHomeRank().compareTo(team2.getHomeRank()));
                break;
            }
            case 2: {
                Collections.sort(teams, (team1, team2) ->
                        team1.getAwayRank().compareTo(team2.getAwayRank()));
                break;
            }
        }
        return teams;
    }
}
