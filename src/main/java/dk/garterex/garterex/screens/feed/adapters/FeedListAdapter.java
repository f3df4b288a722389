/*
 * Backs the feed RecyclerView with one flat list of FeedItem rows: the top-feed placeholder,
 * regular items, ad banners and a loading footer, told apart by getItemType. addAll appends a page
 * and weaves in ad banners when ads are enabled, with sizes cycling through getAdsSize. The
 * loading footer is added and removed at a recorded position, and clearAll resets the list to the
 * placeholder alone. Clicks reach the shared subject from both regular holders and top-feed
 * holders.
 */
package dk.garterex.garterex.screens.feed.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.feed.FeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.feed.holders.AdsHolder;
import dk.garterex.garterex.screens.feed.holders.FeedHolder;
import dk.garterex.garterex.screens.feed.holders.LoaderHolder;
import dk.garterex.garterex.screens.feed.holders.TopFeedHolder;
import dk.garterex.garterex.user.UserDataManagerRealm;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The fragment's subject; it goes to every FeedHolder on bind and receives forwarded top-feed
     * clicks.
     */
    private PublishSubject<ResponseFeed> mClickSubject;

    /**
     * Index the first page's extra banner is inserted at, when the list is longer than this.
     */
    private static final int FIRST_BANNER_POSITION = 5;
    /**
     * Row 0 is always the type-0 placeholder from initList, so every position counts it.
     */
    private List<FeedItem> items;
    private boolean isLoaderAdded = false;
    /**
     * Position the footer was added at, used later to remove it.
     */
    private int mFooterPosition;
    private final Context context;
    /**
     * Index into the ad-size cycle in getAdsSize; kept in the range 0 to 3.
     */
    private int mAdsCounter = 0;

    public FeedListAdapter(Context context, PublishSubject<ResponseFeed> clickSubject) {
        mClickSubject = clickSubject;
        this.context = context;
        initList();
    }

    /**
     * The row type is fixed when the FeedItem is created, for example FeedItem(3) for the footer.
     */
    @Override public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    // View types: 0 top feed, 1 banner, 2 regular feed, 3 loading footer
    @NonNull
    @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int itemType) {
        switch (itemType) {
            case 0:
                View topFeedItem = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_holder_top_news, parent, false);
                TopFeedHolder topFeedHolder = new TopFeedHolder(topFeedItem);
                // Top-feed clicks are forwarded into the same subject the fragment listens to,
                // once per holder, so a rebound strip does not open a story twice.
                topFeedHolder.getClickEvent().subscribe(feed -> mClickSubject.onNext(feed));
                return topFeedHolder;
            case 1:
                View bannerAds = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ads_feed, parent, false);
                return new AdsHolder(bannerAds);
            case 3:
                View viewLoading = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loader, parent, false);
                return new LoaderHolder(viewLoading);
            // Any type not listed falls through to the regular layout.
            case 2:
            default:
                View feedView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_feed_regular, parent, false);
                return new FeedHolder(feedView);
        }
    }

    private void initList() {
        items = new ArrayList<>();
        items.add(new FeedItem(0));
    }

    private void initLoader() {
        mFooterPosition = 0;
        isLoaderAdded = false;
    }

    public void addAll(List<FeedItem> feedItems) {
        // Holding only the placeholder marks the first page.
        boolean isFirstFeed = items.size() == 1;

        items.addAll(feedItems);

        if (isFirstFeed && UserDataManagerRealm.getInstance().isAdsEnabled()) {
            // First page of 10 rows with ads: the size goes from 1 to 11, a LARGE banner goes in
            // at index 5, then a MEDIUM banner at the end, giving 13. With 3 rows the size is 4,
            // so both banners end up side by side at the end.
            if (items.size() > FIRST_BANNER_POSITION) {
                items.add(FIRST_BANNER_POSITION, new FeedItem(1,
                        getAdsSize(), context));
            } else {
                items.add(new FeedItem(1, getAdsSize(), context));
            }
        }

        if (UserDataManagerRealm.getInstance().isAdsEnabled()){
            // With ads on, every page ends with a banner.
            items.add(new FeedItem(1, getAdsSize(), context));
        }

        int insertedCount = 0;
        if (UserDataManagerRealm.getInstance().isAdsEnabled()){
            insertedCount ++;
            // The first page's own banner lies within the new rows too.
            if (isFirstFeed) insertedCount ++;
        }

        insertedCount += feedItems.size();

        // Example for a later page of 10 rows with ads: the size goes from 20 to 31, so the range
        // starts at 31 - 11 = 20 and has a count of 11.
        notifyItemRangeInserted(items.size() - insertedCount, insertedCount);
    }

    /**
     * Appends a single row with no banners.
     */
    public void add(FeedItem feedItem) {
        items.add(feedItem);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addLoadingFooter() {
        // No footer while only the placeholder exists, and never two at once.
        if (!isLoaderAdded && getItemCount() > 1) {
            items.add(new FeedItem(3));
            mFooterPosition = getItemCount() - 1;
            notifyItemInserted(mFooterPosition);
            isLoaderAdded = true;
        }
    }

    public void removeLoadingFooter() {
        if (!isLoaderAdded) return;

        // Removes by the position recorded in addLoadingFooter.
        items.remove(mFooterPosition);
        notifyItemRemoved(mFooterPosition);
        isLoaderAdded = false;
    }

    public void clearAll() {
        // Footer state is reset along with the rows, so a new footer can be added after a refresh.
        initLoader();
        initList();
        notifyDataSetChanged();
        // Ad sizes restart at LARGE for the next first page.
        mAdsCounter = 0;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Types 0 and 3 are not bound here; the top-feed holder is filled by the fragment's
        // onGotTopFeed.
        switch (holder.getItemViewType()) {
            case 2:
                FeedHolder feedHolder = (FeedHolder) holder;
                feedHolder.init(context, items.get(position), mClickSubject);
                break;
            case 1:
                AdsHolder adsHolder = (AdsHolder) holder;
                adsHolder.init(context, items.get(position).getAdView());
                break;
        }
    }

    private AdsHolder.Size getAdsSize() {
        AdsHolder.Size size = null;
        // Sizes run LARGE, MEDIUM, MEDIUM, SMALL, one per call, then wrap. Because the counter
        // stays between 0 and 3, one of the cases always matches.
        switch (mAdsCounter) {
            case 0:
                size = AdsHolder.Size.LARGE;
                break;
            case 1:
            case 2:
                size = AdsHolder.Size.MEDIUM;
                break;
            case 3:
                size = AdsHolder.Size.SMALL;
                break;
        }
        mAdsCounter++;
        if (mAdsCounter == 4) mAdsCounter = 0;
        return size;
    }

    @Override public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }
}
