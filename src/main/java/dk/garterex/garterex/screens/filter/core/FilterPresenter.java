/*
 * Fetches filter categories from the model on an IO thread and delivers them to the listener on
 * the main thread. A failed fetch is retried every five seconds unless the error is an unknown
 * host or a null pointer. The constructor must run first: it sets the model, and sets the listener
 * only when the fragment implements FilterListener. Each emitted collection reaches the listener
 * with one kind of entry left out and, outside the GarteRex flavor, is also cached in full.
 */
package dk.garterex.garterex.screens.filter.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.screens.filter.core.interfaces.FilterListener;
import dk.garterex.garterex.user.UserDataManagerRealm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collection;

public class FilterPresenter extends BasePresenter<FilterModel, FilterListener> {

    public FilterPresenter(Fragment fragment) {
        if (fragment instanceof FilterListener)
            setListener((FilterListener) fragment);
        setModel(new FilterModel());
    }

    public void getFilterCategories() {
        DisposableObserver<Collection<ResponseFilterCategories>> observer = new DisposableObserver<Collection<ResponseFilterCategories>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                getListener().onFailResponse();
            }

            @Override
            public void onNext(Collection<ResponseFilterCategories> categories) {
                ArrayList<ResponseFilterCategories> filteredCategories = new ArrayList<>();
                for (ResponseFilterCategories category : categories) {
                    // Skips an entry only when its id is "1" and its title is "Seneste"; an entry
                    // with id "1" and any other title is kept. Both getters must return non-null
                    // values, or equals throws.
                    if (category.getId().equals("1") && category.getTitle().equals("Seneste"))
                        continue;
                    filteredCategories.add(category);
                }
                getListener().onGotCategories(filteredCategories);

                if (!App.Flavor.isGarteRex()) {
                    // The cache gets the unfiltered collection, so it still holds the entry that
                    // was skipped above.
                    UserDataManagerRealm.getInstance().cacheCategories(categories);
                }
            }
        };


        getModel()
                .getFilterCategories()
                .retryWhen(observable -> observable.flatMap(throwable -> {
                    if (throwable instanceof UnknownHostException || throwable instanceof NullPointerException) {
                        return Observable.error(throwable);
                    }
                    // Any other error, such as a timeout, waits 5000 ms and then resubscribes,
                    // with no limit on the number of attempts.
                    return Observable.timer(5000, TimeUnit.MILLISECONDS);

                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        // The observer is passed to rememberObserver after subscribing, so the base presenter
        // holds a reference to the live subscription.
        rememberObserver(observer);
    }

}
