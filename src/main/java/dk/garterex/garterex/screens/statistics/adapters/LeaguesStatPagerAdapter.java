package dk.garterex.garterex.screens.statistics.adapters;

import android.support.v4.app.FragmentManager;

import dk.garterex.garterex.screens.match.adapters.MatchPagerAdapter;

/**
 * The pages of a league's table (total, home, away) with their titles.
 */
public class LeaguesStatPagerAdapter extends MatchPagerAdapter {

    public LeaguesStatPagerAdapter(FragmentManager fragmentManager) {
        super(null, fragmentManager);
    }
}
