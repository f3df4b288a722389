/*
 * Tests UserDataManagerRealm, reached through getInstance, against the server behind ServerTest:
 * favourites toggled on both sides, a favourite the server refuses, notification settings sent as
 * "1" or "0" flags, a one-time migration of the old SharedPreferences data, and merging newly
 * cached filter categories with the user's choice. Calls that reach the server finish later, so
 * those tests wait on a condition or idle before asserting. aFreshInstallMigratesNothing expects
 * each test to start with no user id and no favourites flag.
 */
package dk.garterex.garterex.user;

import android.content.Context;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.models.settings.NotificationSettingsModel;
import dk.garterex.garterex.user.models.FavouriteCategory;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UserDataManagerRealmTest extends ServerTest {
    private final UserDataManagerRealm user = UserDataManagerRealm.getInstance();

    @Test
    public void favouritesAreAddedAndRemovedOnTheServerAndInRealm() {
        user.addFavTeam(new Pair<>(7, "Brøndby IF"));
        user.addFavLeague(new Pair<>(3, "Superliga"));
        user.addFavEventItem(42);
        waitFor(() -> user.isFavouriteTeam(7) && user.isFavouriteLeague(3) && user.isFavouriteEvent(42));
        // The user id is read only after the wait, once the favourites were accepted, and names
        // this user's record on the server.
        String id = user.getUserId();
        assertEquals(Collections.singleton(7), server.favourites(id, "team"));
        assertEquals(Collections.singleton(3), server.favourites(id, "league"));
        assertEquals(Collections.singleton(42), server.favourites(id, "event"));
        assertEquals("Brøndby IF", user.getFavouriteTeams().get(0).getName());

        user.addFavTeam(new Pair<>(7, "Brøndby IF"));
        user.addFavLeague(new Pair<>(3, "Superliga"));
        user.addFavEventItem(42);
        waitFor(() -> !user.isFavouriteTeam(7) && !user.isFavouriteLeague(3) && !user.isFavouriteEvent(42));
        assertTrue(server.favourites(id, "team").isEmpty());
        assertTrue(server.favourites(id, "league").isEmpty());
        assertTrue(server.favourites(id, "event").isEmpty());
    }

    @Test
    public void aFavouriteTheServerRefusesIsNotStored() {
        // With a user id the server does not know, the add is refused; idleFor(500) gives the
        // request time to come back, and the team must then not be stored locally either.
        user.setUserId("99");
        user.addFavTeam(new Pair<>(7, "Brøndby IF"));
        idleFor(500);
        assertFalse(user.isFavouriteTeam(7));
    }

    @Test
    public void notificationSettingsAreSentWithTheirCheckedStates() {
        // Indexes 0 to 5 map to all, news, goals, cards, lineup and time, as the sent values show:
        // index 1 gives news "1", index 4 gives lineup "1", and the unchecked ones give "0".
        boolean[] checked = {false, true, false, false, true, false};
        assertEquals(6, user.getNotificationSettingsModels().size());
        for (int i = 0; i < checked.length; i++) user.setNotificationChecked(i, checked[i]);
        user.saveNotifications();
        // Saving completes later and may first need a user id, so the wait checks both the id and
        // the server's stored map.
        waitFor(() -> user.getUserId() != null && !server.notifications(user.getUserId()).isEmpty());
        Map<String, String> sent = server.notifications(user.getUserId());
        assertEquals("1", sent.get("news"));
        assertEquals("0", sent.get("goals"));
        assertEquals("0", sent.get("cards"));
        assertEquals("1", sent.get("lineup"));
        assertEquals("0", sent.get("time"));

        // Checking index 0, the all setting, must make the server report all as "1" and goals as
        // "1" although index 2 stays unchecked.
        user.setNotificationChecked(0, true);
        user.saveNotifications();
        waitFor(() -> "1".equals(server.notifications(user.getUserId()).get("goals")));
        assertEquals("1", server.notifications(user.getUserId()).get("all"));
    }

    @Test
    public void theOldPreferencesAreMigratedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        List<NotificationSettingsModel> settings = NotificationSettingsModel.init();
        settings.get(2).setChecked(false);
        String oldUser = "{\"favouriteCategories\":[\"4\"],\"notificationSettingsModels\":" + new Gson().toJson(settings) + "}";
        // Writes the preferences file, keys and value formats the migration reads, with category
        // id "4" as a string and notification index 2 unchecked; commit() finishes the write
        // before checkForOldData runs.
        context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                .putString("user_id", "12").putString("secure_data", "tok").putString("user_data", oldUser)
                .putString("fav_leagues", "{\"3\":\"Superliga\"}").putString("fav_teams", "{\"7\":\"Brøndby IF\"}")
                .putString("fav_events", "[42]").putBoolean("watching_tutorial_swipe", true).commit();

        user.checkForOldData(context);
        assertEquals("12", user.getUserId());
        assertEquals("tok", user.getSecureTokenString());
        assertTrue(user.getAddedFav());
        assertTrue(user.getWatchingTutorialSwipe());
        assertTrue(user.isFavouriteLeague(3) && user.isFavouriteTeam(7) && user.isFavouriteEvent(42));
        assertEquals(4, user.getFavouriteCategories().get(0).getId());
        assertFalse(user.getNotificationModel(2).isChecked());

        // A changed user id must survive a second checkForOldData, so the old data is copied only
        // once.
        user.setUserId("13");
        user.checkForOldData(context);
        assertEquals("13", user.getUserId());
    }

    @Test
    public void aFreshInstallMigratesNothing() {
        assertNull(user.getUserId());
        assertFalse(user.getAddedFav());
    }

    @Test
    public void cachedCategoriesKeepTheUsersFavourites() {
        // With nothing chosen, getFavouriteCategories gives every cached category, here 2; after
        // choosing id 2, caching a new list keeps only that choice with its new title
        // "Herrelandsholdet", while the cache holds all 3 new entries.
        user.cacheCategories(categories("1", "Superliga", "2", "Landsholdet"));
        assertEquals(2, user.getFavouriteCategories().size());

        user.addFilterCategory(2);
        user.cacheCategories(categories("1", "Superligaen", "2", "Herrelandsholdet", "3", "Udland"));
        List<FavouriteCategory> favourites = user.getFavouriteCategories();
        assertEquals(1, favourites.size());
        assertEquals("Herrelandsholdet", favourites.get(0).getName());
        assertEquals(3, user.getCachedCategories().size());
    }

    /**
     * Builds a JSON array from alternating id and title arguments, ids as strings: ("1",
     * "Superliga") becomes [{"id":"1","title":"Superliga"}]. An odd count fails on idsAndTitles[i
     * + 1], and titles are not escaped, so they must hold no quote or backslash.
     */
    private static List<ResponseFilterCategories> categories(String... idsAndTitles) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < idsAndTitles.length; i += 2) {
            json.append(i > 0 ? "," : "").append("{\"id\":\"").append(idsAndTitles[i]).append("\",\"title\":\"").append(idsAndTitles[i + 1]).append("\"}");
        }
        // Arrays.asList is fixed-size; copying it into an ArrayList gives cacheCategories a list
        // that can grow or shrink.
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json + "]", ResponseFilterCategories[].class)));
    }
}
