package dk.garterex.garterex.screens.filter.core.interfaces;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;

import java.util.Collection;

/**
 * Told of the news categories to filter by.
 */
public interface FilterListener extends BaseWebListener {
    void onGotCategories(Collection<ResponseFilterCategories> categories);
}
