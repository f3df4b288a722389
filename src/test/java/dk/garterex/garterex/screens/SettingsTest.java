/*
 * Tests of the settings tab, which openSettings reaches on bottom tab 4: the favourites lists, the
 * picker that stars leagues and teams, and the notification switches. Favourites are seeded in
 * UserDataManagerRealm and waited on before the screen opens, because the lists are read as soon
 * as it shows. Changes made on screen are checked both in UserDataManagerRealm and in what the
 * test server has recorded for the user through server.favourites and server.notifications.
 */
package dk.garterex.garterex.screens;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.settings.SettingsFragment;
import dk.garterex.garterex.screens.settings.leagues.FavLeaguesSettingsFragment;
import dk.garterex.garterex.screens.settings.notifications.NotificationsSettingsFragment;
import dk.garterex.garterex.screens.statistics.leagues.StatisticsLeaguesFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends ServerTest {

    private static MainActivity openSettings() throws Exception {
        MainActivity main = openApp();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(4).select();
        waitFor(() -> shownFragment(main, SettingsFragment.class) != null);
        return main;
    }

    private static RecyclerView list(MainActivity main, int id) {
        return (RecyclerView) shown(main, id);
    }

    private static String name(RecyclerView list, int row) {
        // The row argument is a child index among the views on screen, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void theFavouritesAreListedRemovedAndALeagueOpensItsTable() throws Exception {
        UserDataManagerRealm.getInstance().addFavTeam(new Pair<>(101, "Brøndby IF"));
        UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(3, "Superliga"));
        UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(8, "Premier League"));
        waitFor(() -> UserDataManagerRealm.getInstance().getFavouriteLeagues().size() == 2
                && UserDataManagerRealm.getInstance().isFavouriteTeam(101));
        MainActivity main = openSettings();
        RecyclerView teams = list(main, R.id.fav_teams);
        RecyclerView leagues = list(main, R.id.fav_tournaments);
        assertEquals("Brøndby IF", name(teams, 0));
        assertEquals(2, leagues.getAdapter().getItemCount());

        // the leagues are listed as their adding was answered
        int removed = name(leagues, 1).equals("Superliga") ? 3 : 8;
        click(leagues.getChildAt(1).findViewById(R.id.remove));
        assertEquals(1, leagues.getAdapter().getItemCount());
        waitFor(() -> !UserDataManagerRealm.getInstance().isFavouriteLeague(removed));
        String user = UserDataManagerRealm.getInstance().getUserId();
        // The two league ids add up to 11, so the league left on the server is 11 - removed:
        // removing 3 leaves {8}, and removing 8 leaves {3}.
        assertEquals(java.util.Collections.singleton(11 - removed), server.favourites(user, "league"));

        click(leagues.getChildAt(0));
        waitFor(() -> shownFragment(main, StatisticsLeaguesFragment.class) != null && shown(main, R.id.stat) != null);
        // The remaining league's table is opened from its row; it has 10 rows if league 8 remains
        // and 12 if league 3 remains.
        assertEquals(removed == 3 ? 10 : 12, list(main, R.id.stat).getAdapter().getItemCount());
    }

    @Test
    public void thePickerSavesStarredLeaguesAndTeamsAndSearches() throws Exception {
        MainActivity main = openSettings();
        click(shown(main, R.id.action_add_team));
        waitFor(() -> shownFragment(main, FavLeaguesSettingsFragment.class) != null && shown(main, R.id.progress) == null
                && shownText(main, "Premier League") != null);
        RecyclerView picker = list(main, R.id.leagues_list);
        // The picker first lists 4 items, and each league row shows its team count, such as "12
        // hold".
        assertEquals(4, picker.getAdapter().getItemCount());
        assertEquals("12 hold", ((TextView) shownText(main, "Superliga").getRootView().findViewById(R.id.more_text)).getText().toString());

        // a tap on a league's row stars it; a tap on its arrow row shows its teams
        click(shownText(main, "Premier League"));
        // The league's row container is two parents above its name; its bottom view is the arrow
        // row that expands the teams.
        View premier = (View) shownText(main, "Premier League").getParent().getParent();
        click(premier.findViewById(R.id.bottom));
        waitFor(() -> shownText(main, "Arsenal") != null);
        click(shownText(main, "Arsenal"));
        // Both stars are stored in UserDataManagerRealm right away, before the save button is
        // pressed.
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteLeague(8) && UserDataManagerRealm.getInstance().isFavouriteTeam(121));

        EditText search = (EditText) shown(main, R.id.find_edt);
        search.setText("real");
        // one group of the teams found, opened: Real Madrid, Villarreal and Real Sociedad
        waitFor(() -> picker.getAdapter().getItemCount() == 1 + 3);
        // Typed text shows the clear button. Clearing empties the field and brings the list back
        // to its 4 items.
        assertEquals(View.VISIBLE, shown(main, R.id.clear).getVisibility());
        assertTrue(shownText(main, "Real Madrid") != null && shownText(main, "Real Sociedad") != null);
        click(shown(main, R.id.clear));
        waitFor(() -> picker.getAdapter().getItemCount() == 4);
        assertEquals("", search.getText().toString());

        click(shown(main, R.id.save));
        // Saving returns to the settings screen, whose lists now hold only the starred team and
        // league.
        waitFor(() -> shownFragment(main, SettingsFragment.class) != null && list(main, R.id.fav_teams).getChildCount() == 1);
        assertEquals("Arsenal", name(list(main, R.id.fav_teams), 0));
        assertEquals("Premier League", name(list(main, R.id.fav_tournaments), 0));
    }

    @Test
    public void notificationSwitchesFollowTheAllRowAndAreSent() throws Exception {
        MainActivity main = openSettings();
        click(shown(main, R.id.action_manage_alerts));
        waitFor(() -> shownFragment(main, NotificationsSettingsFragment.class) != null);
        ViewGroup items = (ViewGroup) shown(main, R.id.items);
        // Six switch rows; row 0 is the "all" switch, and row 2 is the one stored as notification
        // model 2.
        assertEquals(6, items.getChildCount());
        Switch all = items.getChildAt(0).findViewById(R.id.star);
        Switch goals = items.getChildAt(2).findViewById(R.id.star);
        assertTrue(all.isChecked());

        // Turning off one switch also unchecks "all", and the server receives "0" for goals while
        // news stays "1".
        click(goals);
        assertFalse(goals.isChecked());
        assertFalse(all.isChecked());
        waitFor(() -> UserDataManagerRealm.getInstance().getUserId() != null
                && "0".equals(server.notifications(UserDataManagerRealm.getInstance().getUserId()).get("goals")));
        Map<String, String> sent = server.notifications(UserDataManagerRealm.getInstance().getUserId());
        assertEquals("1", sent.get("news"));
        assertFalse(UserDataManagerRealm.getInstance().getNotificationModel(2).isChecked());

        // Turning goals back on while every other row is still on checks "all" again.
        click(goals);
        assertTrue(all.isChecked());
        click(items.getChildAt(3).findViewById(R.id.star));
        click(items.getChildAt(4).findViewById(R.id.star));
        assertFalse(all.isChecked());
        // Checking "all" after rows 3 and 4 were turned off turns all six rows on, and the server
        // receives "1" for "all".
        click(all);
        for (int i = 0; i < 6; i++) assertTrue(((Switch) items.getChildAt(i).findViewById(R.id.star)).isChecked());
        waitFor(() -> "1".equals(server.notifications(UserDataManagerRealm.getInstance().getUserId()).get("all")));

        // back from another app, the switches still store what they are set to
        pauseAndResume(main);
        // Goals was turned on by the "all" row, so after the pause and resume this tap turns it
        // off, and the stored model must follow.
        click(goals);
        assertFalse(UserDataManagerRealm.getInstance().getNotificationModel(2).isChecked());
    }
}
