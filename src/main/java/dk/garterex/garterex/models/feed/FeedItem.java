package dk.garterex.garterex.models.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.screens.feed.holders.AdsHolder;

/**
 * One row of the feed list: 0 the top stories, 1 an ad, 2 an article, 3 the loader.
 */
public class FeedItem {
    private final int itemType;
    private ResponseFeed data;
    private PublisherAdView adView;

    public FeedItem(int itemType) {
        this.itemType = itemType;
    }

    /**
     * An ad row, its ad requested now by AdsHolder and kept here until the row is shown.
     */
    public FeedItem(int itemType, AdsHolder.Size size, Context context) {
        this.itemType = itemType;
        AdsHolder holder = new AdsHolder(LayoutInflater.from(context).inflate(R.layout.item_ads_feed, null));
        holder.init(context, size);
        ViewGroup container = holder.fill().findViewById(R.id.adContainer);
        adView = (PublisherAdView) container.getChildAt(0);
        container.removeView(adView);
    }

    public FeedItem(ResponseFeed data) {
        this.itemType = 2;
        this.data = data;
    }

    public int getItemType() {
        return itemType;
    }

    public ResponseFeed getData() {
        return data;
    }

    public PublisherAdView getAdView() {
        return adView;
    }
}
