package dk.garterex.garterex.screens.settings.adapters;

import android.widget.Filter;

import dk.garterex.garterex.models.settings.League;
import dk.garterex.garterex.models.settings.Team;
import dk.garterex.garterex.screens.settings.holders.MultiCheckTeams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the favourites picker. In search mode it shows the teams whose names hold the query,
 * gathered in one group, then the leagues whose names hold it; otherwise every league.
 */
public class MultiCheckTeamsFilter extends Filter {
    static final String ALL_TEAMS_ID = "all_teams";

    private final MultiCheckTeamAdapter mAdapter;

    MultiCheckTeamsFilter(MultiCheckTeamAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Filters, then tells the listener on the main thread once the list shows the result.
     */
    public void safeFilter(String query, FilterListener listener) {
        filter(query, listener);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<MultiCheckTeams> groups = new ArrayList<>();
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        if (!mAdapter.isSearchMode() || query.isEmpty()) {
            groups.addAll(mAdapter.getAllGroups());
        } else {
            List<Team> teams = new ArrayList<>();
            List<MultiCheckTeams> leagues = new ArrayList<>();
            for (MultiCheckTeams group : mAdapter.getAllGroups()) {
                League league = group.getLeague();
                for (Team team : league.getTeams()) {
                    if (team.getName().toLowerCase(Locale.ROOT).contains(query)) teams.add(team);
                }
                if (league.getName().toLowerCase(Locale.ROOT).contains(query)) leagues.add(group);
            }
            if (!teams.isEmpty()) groups.add(new MultiCheckTeams(new League(ALL_TEAMS_ID, mAdapter.getAllTeamsTitle(), teams)));
            groups.addAll(leagues);
        }
        FilterResults results = new FilterResults();
        results.values = groups;
        results.count = groups.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        mAdapter.showGroups((List<MultiCheckTeams>) results.values);
    }
}
