/*
 * Static cache of articles keyed by id, shared across the process; the concurrent map lets any
 * thread add, and an article with an existing id replaces the earlier entry.
 */
package dk.garterex.garterex.base;

import dk.garterex.garterex.models.feed.ResponseFeed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every article the app has received, by id.
 */
public class BaseDataPresenter {
    private static final Map<String, ResponseFeed> sFeedMap = new ConcurrentHashMap<>();

    public static void addToFeedMap(ResponseFeed feed) {
        // ConcurrentHashMap rejects null keys, so an article without an id throws here.
        sFeedMap.put(feed.getId(), feed);
    }
}
