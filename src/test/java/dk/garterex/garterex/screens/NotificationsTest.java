/*
 * Tests of the notifications tab and of MessagingService. The list tests store a favourite team or
 * league in UserDataManagerRealm, open bottom tab 3 through openNotifications and read the cards.
 * The push tests build a RemoteMessage from key/value pairs and pass it straight to a service set
 * up by Robolectric, then read the shadowed NotificationManager. Whether a match message reloads
 * the list or posts a system notification depends on the static MainActivity.isActive flag.
 */
package dk.garterex.garterex.screens;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.app.MessagingService;
import dk.garterex.garterex.screens.helpers.WebViewActivity;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.notifications.NotificationsFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends ServerTest {

    private static MainActivity openNotifications(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(3).select();
        // Returns once the list is shown and no progress view is, though its adapter may still be
        // unset; the tests wait for that separately.
        waitFor(() -> shown(main, R.id.list_notifications) != null && shown(main, R.id.progress) == null);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return (RecyclerView) shown(main, R.id.list_notifications);
    }

    private static void push(Map<String, String> data) {
        // Each push sets up a fresh service instance and calls onMessageReceived directly,
        // skipping any real delivery.
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
    }

    private static Map<String, String> message(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key and value, so message("a", "1", "b", "2") gives {a=1, b=2}. A
        // repeated key keeps its last value, and an odd count throws on the final pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        return data;
    }

    @Test
    public void theListShowsACardPerFollowedMatchThatOpensIt() throws Exception {
        UserDataManagerRealm.getInstance().addFavTeam(new Pair<>(101, "Brøndby IF"));
        // The favourite team must be stored before the tab opens, since the list is built from the
        // favourites at that point.
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteTeam(101));
        MainActivity main = openNotifications(openApp());
        waitFor(() -> list(main).getAdapter() != null && list(main).getChildCount() > 0);
        View card = list(main).getChildAt(0);
        assertEquals("Superliga", ((TextView) card.findViewById(R.id.content)).getText().toString());
        assertEquals("Brøndby IF", ((TextView) card.findViewById(R.id.home_name)).getText().toString());
        assertEquals("Randers FC", ((TextView) card.findViewById(R.id.guest_name)).getText().toString());
        assertEquals("2", ((TextView) card.findViewById(R.id.home_score)).getText().toString());
        // A running match shows "Live" in the date field, with the ongoing marker visible.
        assertEquals("Live", ((TextView) card.findViewById(R.id.date)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.ongoing).getVisibility());
        assertTrue(((ViewGroup) card.findViewById(R.id.home_events)).getChildCount() > 0);
        // The card splits incidents by side; the guest's first one is the 14' goal.
        assertEquals("14'", ((TextView) ((ViewGroup) card.findViewById(R.id.guest_events)).getChildAt(0).findViewById(R.id.time)).getText().toString());
        // a missed penalty has no icon of its own
        View missed = ((ViewGroup) card.findViewById(R.id.home_events)).getChildAt(3);
        assertEquals("60'", ((TextView) missed.findViewById(R.id.time)).getText().toString());
        assertNull(((ImageView) missed.findViewById(R.id.event_icon)).getDrawable());
        // the older Brøndby matches of the week have ended
        View ended = list(main).getChildAt(1);
        assertEquals("Slut", ((TextView) ended.findViewById(R.id.date)).getText().toString());

        // Tapping the card opens the match screen for that card's match.
        click(card);
        waitFor(() -> shownFragment(main, MatchFragment.class) != null && shownText(main, "Randers FC") != null);
    }

    @Test
    public void anUnknownUserLogsInAgainSilentlyAndPullToRefreshReloads() throws Exception {
        // A stored push token and user id "77" are set before the app opens; the id must be
        // replaced while the tab loads, and with no favourites the list comes back empty.
        UserDataManagerRealm.getInstance().setFirebaseTokenString("push-token");
        UserDataManagerRealm.getInstance().setUserId("77");
        MainActivity main = openNotifications(openApp());
        waitFor(() -> list(main).getAdapter() != null);
        assertNotEquals("77", UserDataManagerRealm.getInstance().getUserId());
        assertEquals(0, list(main).getAdapter().getItemCount());

        // After a league is followed, the refresh is driven by hand as in the live tests, and the
        // reload must now return cards.
        UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(8, "Premier League"));
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteLeague(8));
        SwipeRefreshLayout refresher = (SwipeRefreshLayout) shown(main, R.id.refresher);
        refresher.setRefreshing(true);
        shownFragment(main, NotificationsFragment.class).onRefresh();
        waitFor(() -> !refresher.isRefreshing());
        assertTrue(list(main).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aMatchMessageInFrontRefreshesTheListAndOtherwiseNotifies() throws Exception {
        UserDataManagerRealm.getInstance().addFavTeam(new Pair<>(101, "Brøndby IF"));
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteTeam(101));
        MainActivity main = openNotifications(openApp());
        waitFor(() -> list(main).getAdapter() != null);
        RecyclerView.Adapter before = list(main).getAdapter();
        // With the activity counted as active, a match push replaces the list's adapter (checked
        // by identity) and posts no system notification.
        assertTrue(MainActivity.isActive);
        push(message("event_id", "5037", "title", "Mål!", "body", "Brøndby IF 2 - 2 Randers FC"));
        waitFor(() -> list(main).getAdapter() != before);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        // Once isActive is false, the same push posts a notification instead. Its intent opens
        // MainActivity with the event id as "new_event", the extra that the match screen tests
        // use.
        MainActivity.isActive = false;
        push(message("event_id", "5037", "title", "Mål!", "body", "Brøndby IF 2 - 2 Randers FC"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Mål!", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("5037", opens.getStringExtra("new_event"));
    }

    @Test
    public void aNewsMessageOpensTheArticleAndANewTokenIsStored() {
        // A message with a "link" key opens WebViewActivity with that link, not MainActivity.
        push(message("link", "http://127.0.0.1:8089/articles/1001", "title", "Nyhed", "body", "Randers FC taber"));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/articles/1001", opens.getStringExtra("link"));

        // onNewToken stores the token in UserDataManagerRealm, where it can be read back at once.
        Robolectric.setupService(MessagingService.class).onNewToken("new-token");
        assertEquals("new-token", UserDataManagerRealm.getInstance().getFirebaseTokenString());
    }
}
