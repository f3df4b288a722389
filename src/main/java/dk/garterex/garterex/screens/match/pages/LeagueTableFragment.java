/*
 * Shows a league's table as a page of the match screen. onCreateView binds the views and creates
 * its own MatchPresenter, with this fragment as the listener. It then sets up the list with sticky
 * headers and requests the table for the league id stored in the arguments. The answer reaches
 * onGotStat, which hides the wait overlay, sorts the teams and hands them to the adapter. A
 * failure only hides the overlay. Tapping a row opens that team's statistics in MainActivity's
 * current stack.
 */
package dk.garterex.garterex.screens.match.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import dk.garterex.garterex.models.event.ResponseEventInfo;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.Team;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.adapters.HeadersStatAdapter;
import dk.garterex.garterex.screens.match.core.MatchPresenter;
import dk.garterex.garterex.screens.match.interfaces.MatchListener;
import dk.garterex.garterex.screens.statistics.team.StatisticsTeamsFragment;

import java.util.Collections;
import java.util.List;

/**
 * The table of the match's league, in total points; a row opens its team.
 */
public class LeagueTableFragment extends BaseFragment<MainActivity, MatchPresenter> implements MatchListener {
    private static final String LEAGUE_ID = "leagueId";

    @BindView(R.id.stat)
    RecyclerView mStat;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;

    Unbinder unbinder;
    private HeadersStatAdapter mAdapter;

    /**
     * The league id goes in the arguments Bundle, so it is still there when the fragment is
     * recreated. onCreateView reads it back.
     */
    public static BaseFragment newInstance(String leagueId) {
        BaseFragment fragment = new LeagueTableFragment();
        Bundle args = new Bundle();
        args.putString(LEAGUE_ID, leagueId);
        fragment.setArguments(args);
        return BaseFragment.createFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_league_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        setParentActivity((MainActivity) getActivity());
        setPresenter(new MatchPresenter(this));

        String leagueId = getArguments().getString(LEAGUE_ID);
        mAdapter = new HeadersStatAdapter(getContext(), 0);
        mStat.setLayoutManager(new LinearLayoutManager(getContext()));
        mStat.setAdapter(mAdapter);
        // The decoration takes its headers from the same adapter, so it has to be the adapter set
        // on mStat.
        mStat.addItemDecoration(new StickyRecyclerHeadersDecoration(mAdapter));
        // Each tap opens the tapped team's statistics for the league id read above.
        mAdapter.getClickSubject().subscribe(team ->
                getParentActivity().addFragmentCurrentStack(StatisticsTeamsFragment.newInstance(leagueId, team)));

        getPresenter().getLeagueTable(leagueId);
        return view;
    }

    @Override
    public void onGotStat(ResponseTeamsStat stat) {
        mWaitContainer.setVisibility(View.GONE);
        List<Team> teams = stat.getTeams();
        // Sorts the response's own list in place, ascending by total rank. For example, ranks 3,
        // 1, 2 become 1, 2, 3 before the adapter gets them.
        Collections.sort(teams, (team1, team2) -> team1.getTotalRank().compareTo(team2.getTotalRank()));
        mAdapter.addItems(teams);
    }

    @Override
    public void onGotEventDetails(ResponseEventInfo response) {
    }

    @Override
    public void onSendRequest() {
    }

    @Override
    public void onGetResponse() {
    }

    @Override
    public void onFailResponse() {
        // This is all a failed request does on screen: the overlay goes away and the list stays
        // empty.
        mWaitContainer.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter's onDestroy runs before unbind clears mStat and mWaitContainer.
        getPresenter().onDestroy();
        unbinder.unbind();
    }
}
