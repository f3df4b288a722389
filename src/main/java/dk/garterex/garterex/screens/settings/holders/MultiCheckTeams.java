package dk.garterex.garterex.screens.settings.holders;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import dk.garterex.garterex.models.settings.League;

/**
 * A league of the favourites picker as an expandable group of its teams.
 */
public class MultiCheckTeams extends MultiCheckExpandableGroup {
    private final League mLeague;

    public MultiCheckTeams(League league) {
        super(league.getName(), league.getTeams());
        mLeague = league;
    }

    public League getLeague() {
        return mLeague;
    }
}
