/*
 * Tests of the match screen. openMatch opens it the way a notification does, with the match id as
 * the "new_event" extra, and waits until MatchFragment is shown, its wait view is gone and its
 * pager has an adapter. The tests read the header, move between the pager and the custom tab
 * strip, and open the overview, line-up and table pages. They also check that a local broadcast
 * reloads only the match on screen. The assertions show match 5037 as live, 5316 as a cup match
 * and 5040 as not yet started.
 */
package dk.garterex.garterex.screens;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.match.pages.LeagueTableFragment;
import dk.garterex.garterex.screens.match.pages.LineUpFragment;
import dk.garterex.garterex.screens.match.pages.OverviewFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsCupFragment;
import dk.garterex.garterex.screens.statistics.team.StatisticsTeamsFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.views.tabs.ButtonItem;
import dk.garterex.garterex.views.tabs.DoubleStateCheckableButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MatchTest extends ServerTest {

    /** The app opened on a match, as from an event notification. */
    private static MainActivity openMatch(String id) {
        // The three flags are stored before the activity starts, so it reads them as already set
        // when it launches.
        UserDataManagerRealm.getInstance().setAddedFav(true);
        UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
        UserDataManagerRealm.getInstance().setWatchingTutorialNews(true);
        Intent intent = MainActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("new_event", id);
        MainActivity main = start(MainActivity.class, intent);
        // The pager's adapter is the last part to be ready; tests read page titles and set pages
        // right after this returns.
        waitFor(() -> shownFragment(main, MatchFragment.class) != null && shown(main, R.id.wait_container) == null
                && ((ViewPager) shown(main, R.id.pager)).getAdapter() != null);
        return main;
    }

    /**
     * This expects the view to be shown and to be a TextView; if it is missing, the call throws
     * instead of returning null.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) shown(main, id)).getText().toString();
    }

    private static DoubleStateCheckableButton tabs(MainActivity main) {
        // The tab control is the first child of the match_tabs container; its parentPanel holds
        // one button per page.
        return (DoubleStateCheckableButton) ((ViewGroup) shown(main, R.id.match_tabs)).getChildAt(0);
    }

    @Test
    public void theHeaderShowsTheLeagueTeamsScoreAndDateAndTheTabsFollowThePages() throws Exception {
        MainActivity main = openMatch("5037");
        assertEquals("Superliga", text(main, R.id.league_name));
        assertEquals("Brøndby IF", text(main, R.id.home_name));
        assertEquals("Randers FC", text(main, R.id.guest_name));
        // scripted goals by the 65th minute: 14' guest, 25' and 45' home, 65' guest
        assertEquals("2", text(main, R.id.home_score));
        assertEquals("2", text(main, R.id.guest_score));
        assertTrue(text(main, R.id.date).length() > 0);

        ViewPager pager = (ViewPager) shown(main, R.id.pager);
        PagerAdapter pages = pager.getAdapter();
        // A live match has three pages, and the tab strip has one button for each.
        assertEquals(3, pages.getCount());
        assertEquals("Overblik", pages.getPageTitle(0));
        assertEquals("Startopstilling", pages.getPageTitle(1));
        assertEquals("Stilling", pages.getPageTitle(2));
        assertEquals(3, ((ViewGroup) tabs(main).findViewById(R.id.parentPanel)).getChildCount());

        // The tabs follow the pager: setting page 2 checks tab 2. The pager also follows the tabs:
        // tapping tab 1 makes page 1 current.
        pager.setCurrentItem(2, false);
        waitFor(() -> true);
        assertEquals(2, tabs(main).getCheckedIndex());
        click(((ViewGroup) tabs(main).findViewById(R.id.parentPanel)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        // The back action is tapped last, which leaves the match screen.
        click(shown(main, R.id.action_back));
    }

    @Test
    public void theOverviewShowsTheIncidentsOnEachSide() throws Exception {
        MainActivity main = openMatch("5037");
        waitFor(() -> shownFragment(main, OverviewFragment.class) != null);
        RecyclerView events = shownFragment(main, OverviewFragment.class).getView().findViewById(R.id.events);
        // More than one item is required because item 0 is the half-time header and the incidents
        // begin at item 1.
        waitFor(() -> events.getAdapter().getItemCount() > 1);
        assertEquals("1. halvleg", ((TextView) events.getChildAt(0).findViewById(R.id.title)).getText().toString());
        View first = events.getChildAt(1);
        assertEquals("14'", ((TextView) first.findViewById(R.id.flag)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.event_icon)).getDrawable());
        // The first incident, at 14', is the guest goal, so its text ends with the running score 0
        // - 1.
        assertTrue(((TextView) first.findViewById(R.id.event_name)).getText().toString().endsWith("0 - 1"));
    }

    @Test
    public void theLineUpShowsBothTeams() throws Exception {
        MainActivity main = openMatch("5037");
        ((ViewPager) shown(main, R.id.pager)).setCurrentItem(1, false);
        waitFor(() -> shownFragment(main, LineUpFragment.class) != null);
        View page = shownFragment(main, LineUpFragment.class).getView();
        ViewGroup home = page.findViewById(R.id.home_lineup);
        ViewGroup guest = page.findViewById(R.id.guest_lineup);
        assertEquals("Brøndby IF", ((TextView) home.getChildAt(0)).getText().toString());
        assertEquals("Randers FC", ((TextView) guest.getChildAt(0)).getText().toString());
        // the team, eleven starters, the substitutes' title and four substitutes
        assertEquals(17, home.getChildCount());
        // Index 12 is the substitutes' title: the team name is at 0 and the starters fill 1 to 11.
        assertEquals("Udskiftere", ((TextView) home.getChildAt(12)).getText().toString());
    }

    @Test
    public void theTableOfTheLeagueOpensATeam() throws Exception {
        MainActivity main = openMatch("5037");
        ((ViewPager) shown(main, R.id.pager)).setCurrentItem(2, false);
        // The wait needs all 12 table rows, so reading row 0 does not race the loading.
        waitFor(() -> shownFragment(main, LeagueTableFragment.class) != null && shown(main, R.id.stat) != null
                && ((RecyclerView) shown(main, R.id.stat)).getAdapter().getItemCount() == 12);
        RecyclerView table = (RecyclerView) shown(main, R.id.stat);
        assertEquals("1", ((TextView) table.getChildAt(0).findViewById(R.id.number)).getText().toString());
        String team = ((TextView) table.getChildAt(0).findViewById(R.id.team_name)).getText().toString();
        // Tapping a table row opens the team statistics, whose title must be the team name read
        // from that row.
        click(table.getChildAt(0));
        waitFor(() -> shownFragment(main, StatisticsTeamsFragment.class) != null && shown(main, R.id.wait_container) == null);
        assertEquals(team, text(main, R.id.team_title));
    }

    @Test
    public void aCupMatchShowsTheCupAndANotStartedMatchNoOverview() throws Exception {
        MainActivity main = openMatch("5316");
        // A cup match shows the cup in the header, and its third page opens the cup statistics
        // instead of a league table.
        assertEquals("Champions League", text(main, R.id.league_name));
        ViewPager pager = (ViewPager) shown(main, R.id.pager);
        pager.setCurrentItem(2, false);
        waitFor(() -> shownFragment(main, StatisticsCupFragment.class) != null);

        // A match that has not started shows "-" as its score and only two pages, the first being
        // the expected line-up, with no overview page.
        MainActivity later = openMatch("5040");
        assertEquals("-", text(later, R.id.home_score));
        assertEquals(2, ((ViewPager) shown(later, R.id.pager)).getAdapter().getCount());
        assertEquals("Forventet opstilling", ((ViewPager) shown(later, R.id.pager)).getAdapter().getPageTitle(0));
    }

    @Test
    public void aBroadcastForTheMatchLoadsItAgain() throws Exception {
        MainActivity main = openMatch("5037");
        PagerAdapter before = ((ViewPager) shown(main, R.id.pager)).getAdapter();
        // A broadcast for a different match id must leave the screen alone. The same adapter
        // instance, compared by identity, after 300 ms of idling proves no reload took place.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("GarteRexBroadcast").putExtra("new_event", "5038"));
        idleFor(300);
        assertTrue(before == ((ViewPager) shown(main, R.id.pager)).getAdapter());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("GarteRexBroadcast").putExtra("new_event", "5037"));
        // A broadcast for the shown match id replaces the pager's adapter, and the header is
        // filled again from the reload.
        waitFor(() -> before != ((ViewPager) shown(main, R.id.pager)).getAdapter());
        assertEquals("Brøndby IF", text(main, R.id.home_name));
    }
}
