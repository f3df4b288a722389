/*
 * Pages through a list of ResponseFeed articles, building one ContentFragment per position and
 * passing each the same click subject. The list is swapped in through setData, and the pager's
 * size and ids come from it.
 */
package dk.garterex.garterex.screens.feed.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Pair;

import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.feed.ContentFragment;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {

    private List<ResponseFeed> feedItems = new ArrayList<>();

    /**
     * A single subject shared by every page fragment, so all their click pairs arrive on one
     * stream.
     */
    private PublishSubject<Pair<String, String>> clickSubject;

    public ContentPagerAdapter(FragmentManager fm, PublishSubject<Pair<String, String>> clickSubject) {
        super(fm);
        this.clickSubject = clickSubject;
    }

    @Override public Fragment getItem(int position) {
        // A new fragment is built for the position's article; the base pager calls this only when
        // it has no fragment stored under that position's id.
        return ContentFragment.newInstance(feedItems.get(position), clickSubject);
    }

    @Override public int getCount() {
        return feedItems.size();
    }

    /**
     * Pages are kept by article, so a pager rebuilt on another list shows that list's articles.
     */
    @Override public long getItemId(int position) {
        return feedItems.get(position).getId().hashCode();
    }

    public void setData(List<ResponseFeed> feedItems) {
        // Replaces the list by reference and does not notify the pager; getCount and getItemId
        // read the new list from then on.
        this.feedItems = feedItems;
    }

    public List<ResponseFeed> getData() {
        return feedItems;
    }
}
