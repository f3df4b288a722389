/*
 * Tests of the live screen's three inner pages, driven through the ServerTest base. Each test uses
 * openLive to reach bottom tab 1 and an inner page, then finds match rows through row by the home
 * team's text. The tests check row states, sticky league headers, the day strip of the past and
 * upcoming pages, and the refresh control. They also check the favourites kept in
 * UserDataManagerRealm after taps on stars. Page 0 is results, 1 is live and 2 is upcoming, as the
 * first test's tab titles show.
 */
package dk.garterex.garterex.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.garterex.garterex.R;
import dk.garterex.garterex.ServerTest;
import dk.garterex.garterex.screens.live.pages.HistoryPageFragment;
import dk.garterex.garterex.screens.live.pages.LivePageFragment;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.views.CheckableDate;
import dk.garterex.garterex.views.CheckableImageView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LiveTest extends ServerTest {

    /**
     * Goes to the live section and then to inner page 0, 1 or 2. The pager is only set after the
     * inner tabs are shown, and without smooth scrolling. The method returns only once the feed
     * list is visible and no progress view is, so callers can read rows right away.
     */
    private static MainActivity openLive(int page) throws Exception {
        MainActivity main = openApp();
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        waitFor(() -> shown(main, R.id.tabs) != null);
        ((ViewPager) shown(main, R.id.pager)).setCurrentItem(page, false);
        waitFor(() -> shown(main, R.id.feed_list) != null && shown(main, R.id.progress) == null);
        return main;
    }

    /** The shown row of the match between these teams. */
    private static View row(MainActivity main, String home) {
        // The row is the view three parents above the team name's TextView, so a change in the row
        // layout's nesting breaks every lookup here. When no shown text matches, the result is
        // null, which the tests use to assert that a match is absent from a page.
        TextView name = shownText(main, home);
        return name == null ? null : (View) name.getParent().getParent().getParent();
    }

    @Test
    public void theLivePageShowsTodaysMatchesUnderTheirLeagues() throws Exception {
        MainActivity main = openLive(1);
        TabLayout pages = (TabLayout) shown(main, R.id.tabs);
        // The order of these titles is the order of the page numbers passed to openLive.
        assertEquals("Resultater", pages.getTabAt(0).getText());
        assertEquals("Live", pages.getTabAt(1).getText());
        assertEquals("Kommende", pages.getTabAt(2).getText());

        // Each row shows its state in the flag view: the live match shows its minute with the
        // online marker visible, the finished one shows "Slut", and the not-started one shows "--"
        // as its score with a kickoff time in HH:MM form.
        View live = row(main, "Brøndby IF");
        assertEquals("65'", ((TextView) live.findViewById(R.id.flag)).getText().toString());
        assertEquals(View.VISIBLE, live.findViewById(R.id.online).getVisibility());
        assertEquals("Randers FC", ((TextView) live.findViewById(R.id.content2)).getText().toString());
        View finished = row(main, "Viborg FF");
        assertEquals("Slut", ((TextView) finished.findViewById(R.id.flag)).getText().toString());
        View coming = row(main, "AaB");
        assertEquals("--", ((TextView) coming.findViewById(R.id.score1)).getText().toString());
        assertTrue(((TextView) coming.findViewById(R.id.flag)).getText().toString().matches("\\d\\d:\\d\\d"));

        RecyclerView list = (RecyclerView) shown(main, R.id.feed_list);
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) list.getAdapter();
        // Both the live and the upcoming row return header id 3, so they sit under one sticky
        // league header. League id 3 is also the league starred later in the favourites test.
        assertEquals(3, headers.getHeaderId(list.getChildAdapterPosition(live)));
        assertEquals(3, headers.getHeaderId(list.getChildAdapterPosition(coming)));
    }

    @Test
    public void starsSaveFavouritesThatTheFavouritesBlockShows() throws Exception {
        MainActivity main = openLive(1);
        click(row(main, "Brøndby IF").findViewById(R.id.star));
        // The star on the row of match 5037 must both store the event as a favourite and make the
        // favourites block appear before the block is read.
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteEvent(5037) && shown(main, R.id.events) != null);
        assertTrue(((CheckableImageView) row(main, "Brøndby IF").findViewById(R.id.star)).isChecked());
        ViewGroup favourites = (ViewGroup) shown(main, R.id.events);
        // Only the starred match is in the block, and it is listed by its home team.
        assertEquals(1, favourites.getChildCount());
        assertEquals("Brøndby IF", ((TextView) favourites.getChildAt(0).findViewById(R.id.content1)).getText().toString());

        // The league star is looked up in the favourites block's parent, not in a list row.
        View favouriteLeague = ((View) favourites.getParent()).findViewById(R.id.star);
        click(favouriteLeague);
        // Starring league 3 grows the block from its one starred match to 6 matches.
        waitFor(() -> UserDataManagerRealm.getInstance().isFavouriteLeague(3)
                && ((ViewGroup) shown(main, R.id.events)).getChildCount() == 6);

        // a tap on the sticky header's star, at the top right of the list
        RecyclerView list = (RecyclerView) shown(main, R.id.feed_list);
        // After scrolling to the last item, the sticky header belongs to the league at the end of
        // the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> true);
        // Drawing the list into an off-screen bitmap makes it draw the sticky header before the
        // touch, so the header is in place where the tap lands.
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // The tap is a DOWN and an UP 50 ms apart at the same point, 20 px in from the right edge
        // and 20 px down from the top, where the header's star sits.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 20, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, list.getWidth() - 20, 20, 0));
        // A count of 2 means the header's league was added next to league 3, so the header at the
        // end of the list is not league 3.
        waitFor(() -> UserDataManagerRealm.getInstance().getFavouriteLeagues().size() == 2);
    }

    @Test
    public void aMatchOpensFromItsRow() throws Exception {
        MainActivity main = openLive(1);
        // Tapping the finished match's row opens MatchFragment, which shows both teams and the
        // league name.
        click(row(main, "Viborg FF"));
        waitFor(() -> shownFragment(main, MatchFragment.class) != null && shownText(main, "AGF") != null);
        assertNotNull(shownText(main, "Superliga"));
    }

    @Test
    public void thePastPageShowsTheChosenDaysResults() throws Exception {
        MainActivity main = openLive(0);
        HistoryPageFragment page = shownFragment(main, HistoryPageFragment.class);
        RecyclerView days = page.getView().findViewById(R.id.days);
        // The day strip holds 30 days, and position 0, the first day, is checked when the page
        // opens.
        assertEquals(30, days.getAdapter().getItemCount());
        assertTrue(((CheckableDate) days.findViewHolderForAdapterPosition(0).itemView).isChecked());
        assertNotNull(row(main, "Viborg FF"));
        // The past page lists only the finished match, not the live one.
        assertTrue(row(main, "Brøndby IF") == null);

        // Choosing day 1 loads that day's results and moves the check from day 0 to day 1.
        click(days.findViewHolderForAdapterPosition(1).itemView);
        waitFor(() -> row(main, "Manchester City") != null);
        assertTrue(((CheckableDate) days.findViewHolderForAdapterPosition(1).itemView).isChecked());
        assertFalse(((CheckableDate) days.findViewHolderForAdapterPosition(0).itemView).isChecked());

        // Position i stands for i days back, so day 29 must set the month label to the month of
        // the date 29 days before today.
        days.scrollToPosition(29);
        // The scroll has to take effect before the label is read; an already-true waitFor is the
        // step used to let it.
        waitFor(() -> true);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.DATE, -29);
        // The expected label is built with a Danish locale in "MMMM yyyy" form, so it must match
        // the app's formatting of month names exactly.
        assertEquals(new SimpleDateFormat("MMMM yyyy", new java.util.Locale("da", "DK")).format(month.getTime()),
                ((TextView) page.getView().findViewById(R.id.month)).getText().toString());
    }

    @Test
    public void theUpcomingPageShowsWhatIsToComeAndSaysWhenThereIsNothing() throws Exception {
        MainActivity main = openLive(2);
        // The upcoming page is also a HistoryPageFragment, so it has the same day strip with its
        // own days.
        HistoryPageFragment page = shownFragment(main, HistoryPageFragment.class);
        assertNotNull(row(main, "AaB"));
        assertTrue(row(main, "Viborg FF") == null);

        RecyclerView days = page.getView().findViewById(R.id.days);
        // Day 6 has no matches, which makes the page show its placeholder text instead of rows.
        click(days.findViewHolderForAdapterPosition(6).itemView);
        waitFor(() -> shown(main, R.id.place_holder_text) != null);
        assertEquals("Ingen kampe", ((TextView) shown(main, R.id.place_holder_text)).getText().toString());
    }

    @Test
    public void pullToRefreshLoadsTheListAgain() throws Exception {
        MainActivity main = openLive(1);
        LivePageFragment page = shownFragment(main, LivePageFragment.class);
        android.support.v4.widget.SwipeRefreshLayout refresher = page.getView().findViewById(R.id.refresher);
        // The refresh indicator is turned on by hand and onRefresh is called directly, taking the
        // place of a swipe. The wait ends when the fragment turns the indicator off, and the list
        // must still hold the live match afterwards.
        refresher.setRefreshing(true);
        page.onRefresh();
        waitFor(() -> !refresher.isRefreshing());
        assertNotNull(row(main, "Brøndby IF"));
    }
}
