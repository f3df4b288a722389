/*
 * Fetches the news categories for the filter screen through App.getCherryService, the same call
 * FeedModel makes, as an Observable of a collection.
 */
package dk.garterex.garterex.screens.filter.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * The filter's request: the news categories.
 */
public class FilterModel extends BaseModel {

    public Observable<Collection<ResponseFilterCategories>> getFilterCategories() {
        return App.getCherryService().getFilterCategories();
    }
}
