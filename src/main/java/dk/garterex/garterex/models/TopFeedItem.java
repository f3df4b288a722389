package dk.garterex.garterex.models;

import dk.garterex.garterex.models.feed.ResponseFeed;

/**
 * One card of the top stories strip.
 */
public class TopFeedItem {
    private final ResponseFeed data;

    public TopFeedItem(ResponseFeed data) {
        this.data = data;
    }

    public ResponseFeed getData() {
        return data;
    }
}
