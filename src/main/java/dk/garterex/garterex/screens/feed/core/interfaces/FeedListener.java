package dk.garterex.garterex.screens.feed.core.interfaces;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.FeedItem;

import java.util.ArrayList;

/**
 * Told of a feed page and of the top stories.
 */
public interface FeedListener extends BaseWebListener {
    void onGotFeed(ArrayList<FeedItem> feedItems);

    void onGotTopFeed(ArrayList<TopFeedItem> topFeedItems);
}
