/*
 * Robolectric tests of the news feed, article pages, sharing, the filter and the tutorial, each
 * run against the local API server that ServerTest starts. Most tests begin with openApp and drive
 * the UI with click. Because answers arrive from another thread, they poll with waitFor until
 * shown, shownText or shownFragment finds the expected view. One test swaps the server for a
 * socket that answers every request with an error.
 */
package dk.garterex.garterex.screens;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.BuildConfig;
import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.feed.ContentFragment;
import dk.garterex.garterex.screens.feed.FeedDetailFragment;
import dk.garterex.garterex.screens.feed.FeedListFragment;
import dk.garterex.garterex.screens.filter.FilterFragment;
import dk.garterex.garterex.screens.helpers.WebViewActivity;
import dk.garterex.garterex.screens.tutorial.TutorialFragment;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.user.User;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.user.models.FavouriteCategory;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends ServerTest, so each test gets a fresh server, and its screens are closed before the next
 * test starts.
 */
public class FeedTest extends ServerTest {

    /**
     * Returns null when the feed list is not on screen, for example while an article covers it.
     */
    private static RecyclerView feedList(MainActivity main) {
        return (RecyclerView) shown(main, R.id.feed_list);
    }

    /**
     * The browser container's first child is taken as the WebView. getLastLoadedUrl is the
     * shadow's record of the last loadUrl, and nothing is fetched.
     */
    private static String loadedUrl(ContentFragment page) {
        WebView web = (WebView) ((ViewGroup) page.getView().findViewById(R.id.browser)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Counts the connections the app makes to a server that always fails. Fewer than 15 after
     * visiting several screens and idling shows the app does not keep retrying in a loop.
     */
    @Test
    public void aFailingServerIsAskedAgainOnlyAfterAPause() throws Exception {
        // The normal server is stopped to free its port. The finally block starts a new one, so
        // ServerTest's stopServer still has a server to stop.
        server.stop();
        AtomicInteger asked = new AtomicInteger();
        try (ServerSocket failing = new ServerSocket(new URI(BuildConfig.API_URL).getPort())) {
            // Accept loop on its own thread: each connection is counted, gets the error reply, and
            // its request is read until the client closes or one second passes.
            new Thread(() -> {
                while (true) {
                    try (Socket socket = failing.accept()) {
                        asked.incrementAndGet();
                        socket.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                        socket.setSoTimeout(1000);
                        InputStream in = socket.getInputStream();
                        while (in.read() >= 0) ;
                    } catch (IOException e) {
                        // Errors on a single connection, such as the read timeout, are ignored.
                        // Once try-with-resources closes the server socket, accept throws and the
                        // loop ends.
                        if (failing.isClosed()) return;
                    }
                }
            }).start();
            // Sets the same first-start flags as openApp, which can't be used here because its
            // wait for a loaded feed would time out.
            UserDataManagerRealm.getInstance().setAddedFav(true);
            UserDataManagerRealm.getInstance().setWatchingTutorialSwipe(true);
            MainActivity main = (MainActivity) launch().get(1);
            // the feed, the filter, the live pages and the statistics each ask once
            waitFor(() -> shown(main, R.id.action_filter) != null);
            click(shown(main, R.id.action_filter));
            waitFor(() -> shownFragment(main, FilterFragment.class) != null);
            TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
            // Opening two more tabs makes their screens send requests as well, so those failures
            // are counted too.
            tabs.getTabAt(1).select();
            tabs.getTabAt(2).select();
            idleFor(1500);
            // The message carries the count, so a failure shows how many requests were made.
            assertTrue(asked.get() + " requests", asked.get() < 15);
        } finally {
            server = ApiServer.start(BuildConfig.API_URL);
        }
    }

    @Test
    public void theFeedShowsTopStoriesNewsRowsAndAds() throws Exception {
        MainActivity main = openApp();
        waitFor(() -> shown(main, R.id.top_news_list) != null);
        RecyclerView top = (RecyclerView) shown(main, R.id.top_news_list);
        // The server's top list gives seven items; the shownText checks cover both rows and the
        // formatted date.
        assertEquals(7, top.getAdapter().getItemCount());
        assertNotNull(shownText(main, "Randers FC taber på hjemmebane"));
        assertNotNull(shownText(main, "Lyngby BK vinder derbyet"));
        assertNotNull(shownText(main, "30. nov. 20:21"));
        RecyclerView.Adapter adapter = feedList(main).getAdapter();
        // the top strip, ten news with an ad after the fourth, and an ad after the page
        assertEquals(13, adapter.getItemCount());
        // View type 1 is an ad row. Position 0 is the top strip and 1–4 are news, so 5 is the ad
        // after the fourth; 6–11 are the other news, and 12 is the ad after the page.
        assertEquals(1, adapter.getItemViewType(5));
        assertEquals(1, adapter.getItemViewType(12));
    }

    @Test
    public void theListPagesAtItsEndAndRefreshReloadsTheFirstPage() throws Exception {
        MainActivity main = openApp();
        RecyclerView list = feedList(main);
        // Scrolling to the last row makes the list ask for page two. That page adds eleven rows,
        // ten news and a closing ad, so 13 + 11 = 24 and row 23 is an ad.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        assertEquals(1, list.getAdapter().getItemViewType(23));
        list.scrollToPosition(0);
        // Lets one frame pass so the scroll back to the top is laid out before the refresh.
        waitFor(() -> true);

        SwipeRefreshLayout refresher = (SwipeRefreshLayout) shown(main, R.id.refresher);
        // Turns the spinner on as a swipe would, then calls onRefresh directly. The wait ends when
        // the fragment turns the spinner off.
        refresher.setRefreshing(true);
        shownFragment(main, FeedListFragment.class).onRefresh();
        waitFor(() -> !refresher.isRefreshing() && feedList(main) != null);
        // A count of 13 again shows that the refresh replaced both pages with the first page
        // instead of appending.
        assertEquals(13, feedList(main).getAdapter().getItemCount());

        // a top story opens once on the refreshed list, so one back returns to it
        waitFor(() -> shown(main, R.id.top_news_list) != null && ((RecyclerView) shown(main, R.id.top_news_list)).getChildCount() > 0);
        // Clicks the first top story. The back click must then land on the list, which fails if
        // the story was opened twice.
        click(((RecyclerView) shown(main, R.id.top_news_list)).getChildAt(0));
        waitFor(() -> shownFragment(main, FeedDetailFragment.class) != null);
        click(shown(main, R.id.action_back));
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
    }

    @Test
    public void anArticleOpensInThePagerAndSwipingShowsTheNext() throws Exception {
        MainActivity main = openApp();
        click(shownText(main, "FC København slår rekord"));
        waitFor(() -> shownFragment(main, ContentFragment.class) != null);
        // The content page's web view must load the clicked article's address.
        assertEquals("http://127.0.0.1:8089/articles/1002/1002.png", loadedUrl(shownFragment(main, ContentFragment.class)));
        ViewPager pager = (ViewPager) shown(main, R.id.pager);
        // Moves to the next page without smooth scrolling. The wait then checks that the shown
        // page loaded a different article.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        waitFor(() -> !loadedUrl(shownFragment(main, ContentFragment.class)).contains("/articles/1002/"));
        click(shown(main, R.id.action_back));
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
    }

    @Test
    public void theArticlePageShowsShareAndRelatedNewsThatPageOnAndOpen() throws Exception {
        MainActivity main = openApp();
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shown(main, R.id.share_sms) != null && shownText(main, "Randers FC taber") != null
                && ((ViewGroup) shown(main, R.id.content)).getChildCount() > 2);
        ContentFragment page = shownFragment(main, ContentFragment.class);
        ViewGroup content = page.getView().findViewById(R.id.content);
        // ad, share, then ten related news with an ad before the third and one after the page
        assertEquals(14, content.getChildCount());
        page.getView().findViewById(R.id.scroll).scrollTo(0, 100000);
        // Scrolling to the bottom loads the next related page. The wait also requires the last
        // child to hold a description or an ad container, so a row still loading does not count.
        waitFor(() -> content.getChildCount() > 14 && !(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.description) == null
                && content.getChildAt(content.getChildCount() - 1).findViewById(R.id.adContainer) == null));
        // The second page adds eleven rows: ten news and the ad after them.
        assertEquals(14 + 11, content.getChildCount());

        page.getView().findViewById(R.id.scroll).scrollTo(0, 0);
        // the second related article
        String link = page.getPresenter().getFeedItems().get(1).getLinkAlias();
        click(content.getChildAt(3).findViewById(R.id.description));
        // The new page must be a different ContentFragment from the one the click was made on.
        waitFor(() -> shownFragment(main, ContentFragment.class) != null && shownFragment(main, ContentFragment.class) != page);
        assertEquals(link, loadedUrl(shownFragment(main, ContentFragment.class)));
    }

    @Test
    public void anArticlePageThatFinishesLoadingTwiceIsBuiltOnce() throws Exception {
        MainActivity main = openApp();
        User user = UserDataManagerRealm.getInstance().getUser();
        // Turns ads off on the stored user inside a Realm write transaction, so the content holds
        // only the share row and related rows.
        Realm.getDefaultInstance().beginTransaction();
        user.setMAdsEnabled(false);
        Realm.getDefaultInstance().commitTransaction();
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shownFragment(main, ContentFragment.class) != null);
        ContentFragment page = shownFragment(main, ContentFragment.class);
        WebView web = (WebView) ((ViewGroup) page.getView().findViewById(R.id.browser)).getChildAt(0);
        // a redirect: the page finishes twice
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(page));
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(page));
        waitFor(() -> shownText(main, "Randers FC taber") != null);
        // Idling another half second gives a duplicate build time to appear before the rows are
        // counted.
        idleFor(500);
        // share, then ten related news
        assertEquals(11, ((ViewGroup) page.getView().findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void anArticleIsSharedBySmsOnceStorageMayBeUsed() throws Exception {
        MainActivity main = openApp();
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shown(main, R.id.share_sms) != null);
        ShadowActivity activity = shadowOf(main);
        // The first tap only asks for storage permission: the system's request activity starts,
        // and no share intent follows.
        click(shown(main, R.id.share_sms));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", activity.getNextStartedActivity().getAction());
        assertNull(activity.getNextStartedActivity());

        // Grants the permission on the app's shadow, then delivers the result to the fragment by
        // hand, as the system would after the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shownFragment(main, ContentFragment.class).onRequestPermissionsResult(1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent sms = activity.getNextStartedActivity();
        // The SMS intent uses the smsto scheme with no number. Its body is the title, a newline,
        // and the article link.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Lyngby BK vinder derbyet\nhttp://127.0.0.1:8089/articles/1003", sms.getStringExtra("sms_body"));

        click(shown(main, R.id.share_twitter));
        // Sharing to Twitter starts its intent at once, with no permission request in between.
        assertTrue(activity.getNextStartedActivity().getDataString().startsWith("https://twitter.com/intent/tweet?text="));
    }

    @Test
    public void theFilterSavesTheChosenCategoriesAndReloadsTheFeed() throws Exception {
        MainActivity main = openApp();
        click(shown(main, R.id.action_filter));
        waitFor(() -> shownText(main, "Landsholdet") != null);
        // The category list must be shown on its own, with the feed's text gone from the screen.
        assertNull(shownText(main, "Seneste"));
        // Tapping a category selects it. Saving stores it and reloads the feed, so a row from that
        // category appears and an article outside it disappears.
        click(shownText(main, "Landsholdet"));
        click(shown(main, R.id.save));
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null && feedList(main) != null
                && shownText(main, "AGF vinder derbyet") != null);
        assertNull(shownText(main, "FC København slår rekord"));

        click(shown(main, R.id.action_filter));
        waitFor(() -> shownText(main, "Udland") != null);
        // Choosing another category and leaving with back must not save it: each stored favourite
        // is still the first choice.
        click(shownText(main, "Udland"));
        click(shown(main, R.id.action_back));
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
        for (FavouriteCategory category : UserDataManagerRealm.getInstance().getFavouriteCategories()) {
            assertEquals("Landsholdet", category.getName());
        }
    }

    @Test
    public void theFilterShowsTheServersCategoriesOverAnOlderCache() throws Exception {
        MainActivity main = openApp();
        // A cache holding one category is written before the filter opens. The filter must show
        // the server's list, which includes that category as well.
        List<ResponseFilterCategories> older = new Gson().fromJson("[{\"id\":\"4\",\"title\":\"Udland\"}]",
                new TypeToken<List<ResponseFilterCategories>>() {}.getType());
        UserDataManagerRealm.getInstance().cacheCategories(older);
        click(shown(main, R.id.action_filter));
        waitFor(() -> shownText(main, "Landsholdet") != null);
        assertNotNull(shownText(main, "Udland"));
    }

    @Test
    public void theWebPageActivityShowsItsLinkAndGoesBack() {
        // With App.isRunning false, closing the page must both finish it and start MainActivity,
        // as the last assert checks.
        dk.garterex.garterex.app.App.isRunning = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", "http://127.0.0.1:8089/articles/1001");
        WebViewActivity activity = start(WebViewActivity.class, intent);
        // The link extra is loaded into the browser view unchanged.
        assertEquals("http://127.0.0.1:8089/articles/1001", shadowOf((WebView) activity.findViewById(R.id.browser)).getLastLoadedUrl());
        click(activity.findViewById(R.id.action_close));
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theArticleTutorialShowsTheFirstTimeOnly() throws Exception {
        MainActivity main = openApp();
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shownFragment(main, TutorialFragment.class) != null);
        // ok_button dismisses the tutorial at once, with no wait needed.
        click(shown(main, R.id.ok_button));
        assertNull(shownFragment(main, TutorialFragment.class));
        click(shown(main, R.id.action_back));
        waitFor(() -> shownFragment(main, FeedListFragment.class) != null);
        // Opening an article a second time shows the detail screen without the tutorial, so the
        // seen flag was stored.
        click(shownText(main, "Lyngby BK vinder derbyet"));
        waitFor(() -> shownFragment(main, FeedDetailFragment.class) != null);
        assertNull(shownFragment(main, TutorialFragment.class));
    }
}
