/*
 * Turns the feed screen's requests into calls on the service from App.getCherryService, each
 * giving an RxJava Observable of a collection of responses.
 */
package dk.garterex.garterex.screens.feed.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The feed's requests: a page of news in some categories, the top stories and the categories.
 */
public class FeedModel extends BaseModel {

    /**
     * Boxes the int[] of category ids into a List<Integer> in the same order and passes it with
     * the page number; an empty array sends an empty list.
     */
    public Observable<Collection<ResponseFeed>> getFeed(int page, int[] categories) {
        List<Integer> ids = new ArrayList<>();
        for (int category : categories) ids.add(category);
        return App.getCherryService().getFeed(page, ids);
    }

    public Observable<Collection<ResponseFeed>> getTopFeed() {
        return App.getCherryService().getTopFeed();
    }

    public Observable<Collection<ResponseFilterCategories>> getFilterCategories() {
        return App.getCherryService().getFilterCategories();
    }
}
