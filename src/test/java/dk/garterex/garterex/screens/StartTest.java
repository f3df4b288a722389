/*
 * Drives the app's start-up and main screen through whole launches: the first start's splash, main
 * and intro activities, the bottom bar's five tabs with their tinted icons and per-tab back
 * stacks, the tutorial overlay, the offline error screen, and match pages opened from an intent.
 * Which screens a launch shows depends on two flags kept in UserDataManagerRealm, getAddedFav and
 * getWatchingTutorialSwipe, so tests set them before launching when they want to skip the intro or
 * the tutorial. The helpers icon, assertTint, selectTab and swipeLeft reach the bottom TabLayout
 * and send touch input that several tests share. Texts such as "Lyngby BK vinder derbyet" come
 * from the server behind ServerTest.
 */
package dk.garterex.garterex.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.error.ErrorFragment;
import dk.garterex.garterex.screens.feed.FeedDetailFragment;
import dk.garterex.garterex.screens.feed.FeedListFragment;
import dk.garterex.garterex.screens.intro.IntroActivity;
import dk.garterex.garterex.screens.live.LiveMainFragment;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.settings.SettingsFragment;
import dk.garterex.garterex.screens.splash.SplashActivity;
import dk.garterex.garterex.screens.tutorial.TutorialFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ServerTest {

    /**
     * Looks the tab up by index in bottom_tab_layout and returns the tab_icon ImageView inside its
     * custom view; TabLayout.getTabAt gives null for an index outside 0 to getTabCount()-1, so a
     * wrong index fails here with a NullPointerException rather than an assertion.
     */
    private static ImageView icon(MainActivity main, int tab) {
        return ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(tab).getCustomView().findViewById(R.id.tab_icon);
    }

    /**
     * Builds the filter the tab code is expected to set, SRC_ATOP over the resolved color, and
     * compares it with equals, so the check passes only when the icon carries a
     * PorterDuffColorFilter of exactly that color and mode; the tests pass R.color.white for the
     * selected tab and R.color.menu_unchecked for the others.
     */
    private static void assertTint(MainActivity main, int tab, int color) {
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(main, color), PorterDuff.Mode.SRC_ATOP), icon(main, tab).getColorFilter());
    }

    /**
     * Tab.select() goes through the TabLayout's selection listeners as a tap would, so this
     * exercises the activity's own tab switching rather than setting its state directly.
     */
    private static void selectTab(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(tab).select();
        // The condition is always true, so this call checks nothing itself; the tests follow
        // selectTab with their own waitFor on the screen they expect.
        waitFor(() -> true);
    }

    /**
     * Sends one gesture straight to the view's dispatchTouchEvent: DOWN at x=300, MOVE to 200
     * after 50 ms and UP at 50 after 100 ms, all at y=400, which is a 250-pixel drag to the left
     * in 100 ms that the view's own touch handling has to read as a swipe.
     */
    private static void swipeLeft(View view) {
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        waitFor(() -> true);
    }

    /**
     * A fresh install has no favourites flag, so the first launch runs splash, main and then the
     * intro over main; saving the intro sets the flag, and a second launch must then skip the
     * intro.
     */
    @Test
    public void theFirstStartShowsTheIntroOverTheMainScreenUntilItIsSaved() throws Exception {
        // launch() lists the started activities in order: index 0 is the splash, which is already
        // finishing, 1 the main screen and 2 the intro.
        List<Activity> started = launch();
        assertTrue(started.get(0) instanceof SplashActivity);
        assertTrue(started.get(0).isFinishing());
        assertTrue(started.get(1) instanceof MainActivity);
        IntroActivity intro = (IntroActivity) started.get(2);
        // The intro's league list arrives later, so the test waits for the league name before
        // looking for one of its teams.
        waitFor(() -> shownText(intro, "Superliga") != null);
        // the one league starts open on its teams
        assertNotNull(shownText(intro, "Brøndby IF"));
        // Clicking save must both finish the intro and record getAddedFav as true, and that stored
        // flag is what the next launch reads.
        click(shown(intro, R.id.save));
        assertTrue(intro.isFinishing());
        assertTrue(UserDataManagerRealm.getInstance().getAddedFav());

        List<Activity> again = launch();
        // Two activities this time, splash and main, with nothing at index 2.
        assertEquals(2, again.size());
        assertTrue(again.get(1) instanceof MainActivity);
    }

    /**
     * The bar must hold the five labelled tabs in this order, each with an icon, with tab 0
     * selected and tinted white at start; switching moves the white tint, and selecting the
     * current tab again while it shows a detail page takes its stack back to the list.
     */
    @Test
    public void theTabsSwitchTintTheirIconAndReturnToTheirRoot() throws Exception {
        MainActivity main = openApp();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        String[] names = {"Nyheder", "Live", "Statistik", "Notifikationer", "Indstillinger"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
            assertNotNull(icon(main, i).getDrawable());
        }
        assertTint(main, 0, R.color.white);

        selectTab(main, 1);
        waitFor(() -> shownFragment(main, LiveMainFragment.class) != null);
        // After tab 1 is selected the tints swap: the new tab turns white and tab 0 turns
        // menu_unchecked.
        assertTint(main, 1, R.color.white);
        assertTint(main, 0, R.color.menu_unchecked);
        selectTab(main, 4);
        waitFor(() -> shownFragment(main, SettingsFragment.class) != null);

        selectTab(main, 0);
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null && shownText(main, "Lyngby BK vinder derbyet") != null);
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shownFragment(main, FeedDetailFragment.class) != null);
        // Selecting tab 0 again while its stack shows FeedDetailFragment must return it to
        // FeedListFragment, and the detail fragment must no longer be shown.
        selectTab(main, 0);
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
        assertNull(shownFragment(main, FeedDetailFragment.class));
    }

    /**
     * Back first pops the feed detail back to the list and keeps the activity alive; a second back
     * at the tab's root finishes the activity.
     */
    @Test
    public void backWalksTheTabsStackAndLeavesAtItsRoot() throws Exception {
        MainActivity main = openApp();
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shownFragment(main, FeedDetailFragment.class) != null);
        // onBackPressed is called directly, so only the activity's own handling decides what back
        // does.
        main.onBackPressed();
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * setAddedFav(true) skips the intro, so index 1 of launch() is the main screen, and because
     * the tutorial flag is still unset the tutorial fragment appears over it.
     */
    @Test
    public void theTutorialGoesByItsButtonOrASwipeAndStaysGone() throws Exception {
        UserDataManagerRealm.getInstance().setAddedFav(true);
        MainActivity main = (MainActivity) launch().get(1);
        waitFor(() -> shownFragment(main, TutorialFragment.class) != null);
        // Swipes the tutorial's root view; afterwards the fragment must be gone and
        // getWatchingTutorialSwipe true, and that flag is what keeps the tutorial away on the next
        // launch.
        swipeLeft(shownFragment(main, TutorialFragment.class).getView());
        assertNull(shownFragment(main, TutorialFragment.class));
        assertTrue(UserDataManagerRealm.getInstance().getWatchingTutorialSwipe());

        MainActivity next = (MainActivity) launch().get(1);
        // Waiting for the feed headline puts the tutorial check after the second launch's screen
        // has loaded.
        waitFor(() -> shownText(next, "Lyngby BK vinder derbyet") != null);
        assertNull(shownFragment(next, TutorialFragment.class));
    }

    @Test
    public void withoutANetworkTheErrorScreenShowsAndRetryPutsTheScreenBack() throws Exception {
        // Robolectric's shadow of ConnectivityManager lets the test set the active network; the
        // current value is kept so the same test can put it back.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app has to treat itself as offline; both flags below are set
        // so the launch goes straight to the main screen without intro or tutorial.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserDataManagerRealm.getInstance().setAddedFav(true);
        UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
        MainActivity main = (MainActivity) launch().get(1);
        waitFor(() -> shownFragment(main, ErrorFragment.class) != null);
        click(shown(main, R.id.retry_button));
        // Retrying while still offline must leave the error screen in place.
        assertNotNull(shownFragment(main, ErrorFragment.class));

        // Once the saved network is back, one retry has to load the feed and drop the error
        // fragment.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(shown(main, R.id.retry_button));
        waitFor(() -> shownText(main, "Lyngby BK vinder derbyet") != null);
        assertNull(shownFragment(main, ErrorFragment.class));
    }

    /**
     * An intent with the new_event extra opens that event's match page: id 5037 shows Brøndby IF
     * in Superliga, and id 5038 later shows Silkeborg IF.
     */
    @Test
    public void anEventIntentShowsThatMatchOnTheFirstTab() {
        UserDataManagerRealm.getInstance().setAddedFav(true);
        UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
        // The event id travels as a String extra, and the activity is started with this intent
        // instead of through launch().
        Intent intent = MainActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("new_event", "5037");
        MainActivity main = start(MainActivity.class, intent);
        waitFor(() -> shownFragment(main, MatchFragment.class) != null && shownText(main, "Brøndby IF") != null);
        assertNotNull(shownText(main, "Superliga"));

        // while running on another tab, a notification's intent brings the first tab back
        selectTab(main, 4);
        waitFor(() -> shownFragment(main, SettingsFragment.class) != null);
        // onNewIntent is called directly on the running activity; the asserts below check both the
        // selected position and that the tints followed it.
        main.onNewIntent(MainActivity.newIntent(main).putExtra("new_event", "5038"));
        waitFor(() -> shownFragment(main, MatchFragment.class) != null && shownText(main, "Silkeborg IF") != null);
        assertEquals(0, ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getSelectedTabPosition());
        assertTint(main, 0, R.color.white);
        assertTint(main, 4, R.color.menu_unchecked);
    }
}
