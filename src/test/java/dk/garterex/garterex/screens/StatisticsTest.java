/*
 * Walks the statistics screens from the main activity: the leagues list grouped under country
 * headers with favourites first, a league's standings pager and its rows, a team page with its
 * favourite star and collapsing app bar, a cup round, and the countries list that opens a
 * country's leagues. openStatistics and openTeam hold the navigation several tests share, and find
 * searches a view tree for a text. Counts and names asserted here, such as 7 list rows, 12 table
 * rows or "Semifinale", are those of the data the server behind ServerTest returns.
 */
package dk.garterex.garterex.screens;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.statistics.leagues.StatisticsLeaguesFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsCountryFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsCupFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsSimpleFragment;
import dk.garterex.garterex.screens.statistics.team.StatisticsTeamsFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.views.CheckableImageView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StatisticsTest extends ServerTest {

    /**
     * Selects bottom tab 2 and waits until StatisticsFragment is shown and no wait_container view
     * is shown any more, so callers start from a screen that has finished waiting.
     */
    private static MainActivity openStatistics() throws Exception {
        MainActivity main = openApp();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(2).select();
        waitFor(() -> shownFragment(main, StatisticsFragment.class) != null && shown(main, R.id.wait_container) == null);
        return main;
    }

    /**
     * Opens the named league, waits for its standings list stat, then clicks that list's first
     * attached row; RecyclerView.getChildAt(0) is the top row as laid out, which is the first team
     * only while the list sits at its top. It returns the same activity so calls chain, as
     * openTeam(openStatistics(), ...) does.
     */
    private static MainActivity openTeam(MainActivity main, String league) {
        click(shownText(main, league));
        waitFor(() -> shownFragment(main, StatisticsLeaguesFragment.class) != null && shown(main, R.id.stat) != null);
        RecyclerView table = (RecyclerView) shown(main, R.id.stat);
        click(table.getChildAt(0));
        waitFor(() -> shownFragment(main, StatisticsTeamsFragment.class) != null && shown(main, R.id.wait_container) == null);
        return main;
    }

    @Test
    public void theTabListsTheLeaguesUnderTheirCountriesWithFavouritesFirst() throws Exception {
        // Favouriting league 8 completes later, so the test waits for it before opening the tab,
        // whose list must then show that league first.
        UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(8, "Premier League"));
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteLeague(8));
        MainActivity main = openStatistics();
        RecyclerView leagues = (RecyclerView) shown(main, R.id.leagues);
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) leagues.getAdapter();
        // the favourite's copy, then Danmark's three, England's one, Spanien's one and Europa's one
        assertEquals(7, leagues.getAdapter().getItemCount());
        assertEquals("Premier League", ((TextView) leagues.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // Header ids number the groups: 0 for the favourites row, 1 for Danmark's rows at
        // positions 1 to 3, 2 for England's first row at position 4; positions 1 and 3 sharing id
        // 1 is what keeps Danmark's three leagues under one sticky header.
        assertEquals(0, headers.getHeaderId(0));
        assertEquals("Superliga", ((TextView) leagues.getChildAt(1).findViewById(R.id.content)).getText().toString());
        assertEquals(1, headers.getHeaderId(1));
        assertEquals(1, headers.getHeaderId(3));
        assertEquals(2, headers.getHeaderId(4));
    }

    @Test
    public void aLeagueShowsItsTableTotalHomeAndAwayAndARowOpensTheTeam() throws Exception {
        MainActivity main = openStatistics();
        click(shownText(main, "Superliga"));
        waitFor(() -> shownFragment(main, StatisticsLeaguesFragment.class) != null && shown(main, R.id.stat) != null);
        // The league page is a three-page ViewPager whose page 1 is titled "Hjemme"; stat is the
        // table of the shown page.
        ViewPager pager = (ViewPager) shown(main, R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Hjemme", pager.getAdapter().getPageTitle(1));
        RecyclerView table = (RecyclerView) shown(main, R.id.stat);
        // 12 rows for Superliga, against 10 for Premier League in the last test.
        assertEquals(12, table.getAdapter().getItemCount());
        // The p_name field of each row holds a whole number here, and the first row's value must
        // be at least the second's, so the table runs from the top value down.
        int points = Integer.parseInt(((TextView) table.getChildAt(0).findViewById(R.id.p_name)).getText().toString());
        int second = Integer.parseInt(((TextView) table.getChildAt(1).findViewById(R.id.p_name)).getText().toString());
        assertTrue(points >= second);
        // Clicking the second row opens the team page, and its action_back button must return to
        // the league page.
        click(table.getChildAt(1));
        waitFor(() -> shownFragment(main, StatisticsTeamsFragment.class) != null);
        click(shown(main, R.id.action_back));
        waitFor(() -> shownFragment(main, StatisticsLeaguesFragment.class) != null);
    }

    @Test
    public void theTeamScreenShowsItsSummaryResultsPlayersAndMatches() throws Exception {
        MainActivity main = openTeam(openStatistics(), "Superliga");
        // openTeam clicked the top row, so this page is the team in position 1.
        StatisticsTeamsFragment team = shownFragment(main, StatisticsTeamsFragment.class);
        View page = team.getView();
        assertEquals("Superliga", ((TextView) page.findViewById(R.id.league_title)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.team_position)).getText().toString());
        assertNotNull(shownText(main, "Præstation"));
        assertNotNull(page.findViewById(R.id.donut_progress));
        ViewGroup list = page.findViewById(R.id.list);
        // find searches the whole page for the "Alle spillere" text; its parent is the button,
        // which must hide itself once clicked.
        TextView allPlayers = (TextView) find(list, "Alle spillere");
        View playersButton = (View) allPlayers.getParent();
        assertEquals(View.VISIBLE, playersButton.getVisibility());
        click(allPlayers);
        waitFor(() -> playersButton.getVisibility() == View.GONE);

        // The star toggles the team as a favourite: the first tap must give exactly one stored
        // favourite team and a checked star.
        CheckableImageView star = page.findViewById(R.id.star);
        click(star);
        waitFor(() -> UserDataManagerRealm.getInstance().getFavouriteTeams().size() == 1);
        assertTrue(star.isChecked());
        // a second tap removes the team again
        click(star);
        waitFor(() -> UserDataManagerRealm.getInstance().getFavouriteTeams().isEmpty());
        assertFalse(star.isChecked());

        ((AppBarLayout) page.findViewById(R.id.app_bar)).setExpanded(false, false);
        // Collapsing the app bar without animation must bring the toolbar title to full opacity,
        // and the test waits for that rather than reading it at once.
        waitFor(() -> page.findViewById(R.id.team_title_toolbar).getAlpha() == 1f);

        // The first upcoming match is the child right after the "Kommende kampe" header, which
        // counts on the header and match rows being direct children of list; clicking that row's
        // first child must open MatchFragment.
        TextView upcoming = (TextView) find(list, "Kommende kampe");
        View firstMatch = list.getChildAt(list.indexOfChild(upcoming) + 1);
        click(((ViewGroup) firstMatch).getChildAt(0));
        waitFor(() -> shownFragment(main, MatchFragment.class) != null);
    }

    @Test
    public void aCupShowsItsRoundAndAMatchOpens() throws Exception {
        MainActivity main = openStatistics();
        click(shownText(main, "DBU Pokalen"));
        // A cup opens StatisticsCupFragment on its current round; its match list reuses the id
        // leagues, and the round's two matches each open a match page.
        waitFor(() -> shownFragment(main, StatisticsCupFragment.class) != null && shown(main, R.id.wait_container) == null);
        assertEquals("Semifinale", ((TextView) shown(main, R.id.round_title)).getText().toString());
        RecyclerView matches = (RecyclerView) shown(main, R.id.leagues);
        assertEquals(2, matches.getAdapter().getItemCount());
        click(matches.getChildAt(0));
        waitFor(() -> shownFragment(main, MatchFragment.class) != null);
    }

    @Test
    public void theCountriesListOfTheOtherFlavorsOpensACountrysLeagues() throws Exception {
        MainActivity main = openApp();
        // addFragmentCurrentStack pushes StatisticsSimpleFragment onto the current tab's stack
        // directly instead of through a tab; the test then goes from country to league, England to
        // Premier League, and expects a 10-row table.
        main.addFragmentCurrentStack(StatisticsSimpleFragment.newInstance());
        waitFor(() -> shownFragment(main, StatisticsSimpleFragment.class) != null && shownText(main, "England") != null);
        click(shownText(main, "England"));
        waitFor(() -> shownFragment(main, StatisticsCountryFragment.class) != null && shownText(main, "Premier League") != null);
        click(shownText(main, "Premier League"));
        waitFor(() -> shownFragment(main, StatisticsLeaguesFragment.class) != null && shown(main, R.id.stat) != null);
        assertEquals(10, ((RecyclerView) shown(main, R.id.stat)).getAdapter().getItemCount());
    }

    /**
     * Depth-first, checking each view before its children and the children in index order, this
     * returns the first TextView whose whole text equals the given one, or null; subclasses of
     * TextView such as Button match too, and visibility is not checked, so a GONE view is still
     * searched.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
