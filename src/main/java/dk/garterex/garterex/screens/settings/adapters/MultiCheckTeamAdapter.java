/*
 * Adapts the favourites picker's leagues to a checkable, expandable list and is also its own
 * Filterable. mAllGroups keeps the full list passed in. MultiCheckTeamsFilter reads it through
 * isSearchMode and getAllTeamsTitle, then shows its result through showGroups, which replaces the
 * groups the base class draws. Team rows send taps to the team subject through each
 * TeamViewHolder. League rows receive the adapter itself.
 */
package dk.garterex.garterex.screens.settings.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.settings.Team;
import dk.garterex.garterex.screens.settings.holders.LeagueViewHolder;
import dk.garterex.garterex.screens.settings.holders.MultiCheckTeams;
import dk.garterex.garterex.screens.settings.holders.TeamViewHolder;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * The favourites picker: leagues that expand to their teams, and the search over them.
 */
public class MultiCheckTeamAdapter extends CheckableChildRecyclerViewAdapter<LeagueViewHolder, TeamViewHolder>
        implements Filterable {
    private final List<MultiCheckTeams> mAllGroups;
    private final PublishSubject<Pair<Integer, String>> mClickTeamSubject;
    private final PublishSubject<Pair<Integer, String>> mClickLeagueSubject;
    private boolean mSearchMode;
    /**
     * Filled from a string resource once the adapter is attached to a RecyclerView. Until then,
     * the filter's gathered teams group gets this default title.
     */
    private String mAllTeamsTitle = "";
    private MultiCheckTeamsFilter mFilter;

    public MultiCheckTeamAdapter(List<MultiCheckTeams> groups, PublishSubject<Pair<Integer, String>> clickTeamSubject,
                                 PublishSubject<Pair<Integer, String>> clickLeagueSubject) {
        super(groups);
        // This is the same list reference given to super. showGroups later swaps the base class's
        // groups but never this field, so the filter always searches the full set.
        mAllGroups = groups;
        mClickTeamSubject = clickTeamSubject;
        mClickLeagueSubject = clickLeagueSubject;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mAllTeamsTitle = recyclerView.getContext().getString(R.string.search_teams);
    }

    @Override
    public LeagueViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_league, parent, false);
        return new LeagueViewHolder(view, this);
    }

    @Override
    public TeamViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fav_team, parent, false);
        return new TeamViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(LeagueViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Expansion state is read from the base class on every bind, so rows follow a collapse
        // done by showGroups.
        holder.init(group, isGroupExpanded(group));
    }

    @Override
    public void onBindCheckChildViewHolder(TeamViewHolder holder, int flatPosition, CheckedExpandableGroup group, int childIndex) {
        // The cast needs each child item to be a Team. That holds for groups built by
        // MultiCheckTeams from a League, including the filter's gathered teams group.
        holder.init((Team) group.getItems().get(childIndex), mClickTeamSubject);
    }

    /**
     * The filter reads this on its next run. Changing it does not refilter by itself.
     */
    public void setSearchMode(boolean searchMode) {
        mSearchMode = searchMode;
    }

    boolean isSearchMode() {
        return mSearchMode;
    }

    List<MultiCheckTeams> getAllGroups() {
        return mAllGroups;
    }

    String getAllTeamsTitle() {
        return mAllTeamsTitle;
    }

    /**
     * Shows these groups, all collapsed.
     */
    void showGroups(List<MultiCheckTeams> groups) {
        // Writes the base class's fields directly. The expanded indexes are cleared because they
        // are positions in the old list. For example, with group 2 open before a search, whatever
        // group sits at index 2 in the result would otherwise open.
        expandableList.groups = groups;
        expandableList.expandedGroupIndexes.clear();
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every getFilter call returns the same filter
        // bound to this adapter.
        if (mFilter == null) mFilter = new MultiCheckTeamsFilter(this);
        return mFilter;
    }
}
