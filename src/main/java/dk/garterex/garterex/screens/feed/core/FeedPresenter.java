/*
 * Loads the news feed, the top feed and the filter categories through FeedModel as RxJava streams
 * that run on the io scheduler and report on the main thread. getFeed decides which category ids
 * to request: ids passed in, the base category, or the cached favourites. When no favourites are
 * cached it calls getFilterCategories, whose result calls getFeed again with every fetched id.
 * Received items are appended to feedItems and topFeedItems, which persist across calls and back
 * getFeedPositionById. Every observer is handed to rememberObserver after it subscribes.
 */
package dk.garterex.garterex.screens.feed.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseDataPresenter;
import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.FeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.screens.feed.core.interfaces.FeedListener;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.user.models.FavouriteCategory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FeedPresenter extends BasePresenter<FeedModel, FeedListener> {

  /**
   * Grows with every page getFeed receives, in arrival order; setFeedItems replaces it, and
   * getFeedPositionById indexes into it.
   */
  private List<ResponseFeed> feedItems;
  private List<ResponseFeed> topFeedItems;


  public class Const {
    public static final int BASE_CATEGORY = 1;
  }

  public FeedPresenter(Fragment screenFragment) {
    feedItems = new ArrayList<>();
    topFeedItems = new ArrayList<>();
    // The listener is set only when the fragment implements FeedListener, which is why the
    // callbacks below test isListenerExist or null before using it.
    if(screenFragment instanceof FeedListener){
      setListener((FeedListener)screenFragment);
    }
    setModel(new FeedModel());
  }

  /**
   * Requests page 0 with no categories, so the choice of ids falls to the fallback in the
   * three-argument getFeed.
   */
  public void getFeed() {
    getFeed(0, getListener());
  }

  /**
   * The ids are stored with setLastCategories only after the request starts. An empty list gives
   * an empty array, so the request takes the fallback path and an empty array is then stored.
   */
  public void getFeed(List<FavouriteCategory> favouriteCategories) {
    int[] favoriteCategoryArray = new int[favouriteCategories.size()];
    parseCategories(favouriteCategories, favoriteCategoryArray);
    getFeed(0, getListener(), favoriteCategoryArray);
    setLastCategories(favoriteCategoryArray);

  }

  /**
   * Copies ids in list order, so favourites with ids 4 and 9 give {4, 9}; the array must be at
   * least as long as the list.
   */
  private void parseCategories(List<FavouriteCategory> favouriteCategories, int[] favoriteCategoryArray) {
    for (int i = 0; i < favouriteCategories.size(); i++) {
      FavouriteCategory favouriteCategoryItem = favouriteCategories.get(i);
      favoriteCategoryArray[i] = favouriteCategoryItem.getId();
    }
  }


  public void getFeed(int page, BaseWebListener listener, int... categories) {
    // No categories given: use the base category or the user's favourites
    if (categories.length == 0) {
      // The base category is used only when nothing was chosen before and the flavor is
      // GarteRex.
      if (getLastCategories().length == 0 && App.Flavor.isGarteRex()) {
        categories = new int[]{Const.BASE_CATEGORY};
      } else {
        UserDataManagerRealm dataManager = UserDataManagerRealm.getInstance();
        List<FavouriteCategory> favouriteCategories = dataManager.getFavouriteCategories();
        if (favouriteCategories == null || favouriteCategories.size() == 0) {
          // With no favourites cached, this fetches the category list with isInit true, and that
          // result calls this method again with all fetched ids and the same listener; returning
          // here keeps a request with no categories from being sent.
          getFilterCategories(true, listener);
          return;
        }
        categories = new int[favouriteCategories.size()];
        parseCategories(favouriteCategories, categories);
      }
    }
    DisposableObserver<Collection<ResponseFeed>> newsDisposable = new DisposableObserver<Collection<ResponseFeed>>() {
      @Override
      public void onNext(Collection<ResponseFeed> feedItems) {
        ArrayList<FeedItem> items = new ArrayList<>();

        // Each response is wrapped in a FeedItem for the view and also registered through
        // BaseDataPresenter.addToFeedMap.
        for (ResponseFeed feedItem : feedItems) {
          items.add(new FeedItem(feedItem));
          BaseDataPresenter.addToFeedMap(feedItem);
        }
        FeedPresenter.this.feedItems.addAll(feedItems);

        // The listener argument hears only onGetResponse, while the presenter's own listener
        // receives the converted items; both may be the same object.
        if (listener != null) {
          listener.onGetResponse();
        }

        if (isListenerExist()) {
          getListener().onGotFeed(items);
        }
      }

      @Override
      public void onError(Throwable e) {
        if (listener != null) {
          listener.onFailResponse();
        }
        // The listener argument is told first; the presenter's listener is told too only when it
        // is a different object, so one object passed as both hears onFailResponse once.
        if (isListenerExist() && listener != getListener()) {
          getListener().onFailResponse();
        }
      }

      @Override
      public void onComplete() {
      }
    };

    // Host lookup failures and NullPointerException end the request in onError, on the main
    // thread, which tells both listeners onFailResponse. Any other error is retried after 5 s.
    getModel().getFeed(page, categories)
        .retryWhen((Observable<Throwable> o) -> o.flatMap(error -> {
          if (error instanceof UnknownHostException || error instanceof NullPointerException) {
            return Observable.error(error);
          }
          // Each such error schedules one more attempt after 5 s, with no limit on the number of
          // attempts.
          return Observable.timer(5000, TimeUnit.MILLISECONDS);
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(newsDisposable);

    rememberObserver(newsDisposable);
  }

  /**
   * Loads the top feed. Items are appended to topFeedItems. Failures are retried as in getFeed.
   */
  public void getTopFeed() {
    DisposableObserver<Collection<ResponseFeed>> topFeedDisposable = new DisposableObserver<Collection<ResponseFeed>>() {
      @Override
      public void onNext(Collection<ResponseFeed> feedItems) {
        ArrayList<TopFeedItem> items = new ArrayList<>();

        // Unlike getFeed, these items are not added to the feed map, and only the presenter's own
        // listener is notified, with onGotTopFeed before onGetResponse.
        for (ResponseFeed feedItem : feedItems) {
          items.add(new TopFeedItem(feedItem));
        }
        topFeedItems.addAll(feedItems);
        if (getListener() != null) {
          getListener().onGotTopFeed(items);
          getListener().onGetResponse();
        }
      }

      @Override
      public void onError(Throwable e) {
        if (isListenerExist()) {
          getListener().onFailResponse();
        }
      }

      @Override
      public void onComplete() {
      }
    };

    getModel().getTopFeed()
        .retryWhen((Observable<Throwable> o) -> o.flatMap(error -> {
          if (error instanceof UnknownHostException || error instanceof NullPointerException) {
            return Observable.error(error);
          }
          return Observable.timer(5000, TimeUnit.MILLISECONDS);
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(topFeedDisposable);
    rememberObserver(topFeedDisposable);
  }

  /**
   * With isInit true, the parsed ids start a page-0 feed request for listener before the
   * categories are cached; with false the categories are only cached.
   */
  public void getFilterCategories(boolean isInit, BaseWebListener listener) {
    DisposableObserver<Collection<ResponseFilterCategories>> categoriesDisposable = new DisposableObserver<Collection<ResponseFilterCategories>>() {

      @Override
      public void onNext(Collection<ResponseFilterCategories> filterCategories) {
        List<Integer> categoryIds = new ArrayList<>();
        for (ResponseFilterCategories category : filterCategories) {
          // Ids arrive as strings and are parsed, "12" giving 12, then copied into an int array
          // because getFeed takes primitive varargs.
          categoryIds.add(Integer.parseInt(category.getId()));
        }

        int[] categoryIdArray = new int[categoryIds.size()];
        for (int i = 0; i < categoryIds.size(); i++) {
          categoryIdArray[i] = categoryIds.get(i);
        }
        if (isInit) {
          getFeed(0, listener, categoryIdArray);
        }

        UserDataManagerRealm userDataManager = UserDataManagerRealm.getInstance();
        userDataManager.cacheCategories(filterCategories);
      }

      @Override
      public void onError(Throwable e) {
        // Failures go only to the presenter's own listener; the listener argument is used just for
        // the follow-up getFeed.
        if (isListenerExist()) {
          getListener().onFailResponse();
        }
      }

      @Override
      public void onComplete() {

      }
    };

    getModel().getFilterCategories()
        .retryWhen((Observable<Throwable> o) -> o.flatMap(error -> {
          if (error instanceof UnknownHostException || error instanceof NullPointerException) {
            return Observable.error(error);
          }
          return Observable.timer(5000, TimeUnit.MILLISECONDS);
        }))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(categoriesDisposable);
    rememberObserver(categoriesDisposable);
  }


  /**
   * Returns the live list, not a copy.
   */
  public List<ResponseFeed> getFeedItems() {
    return feedItems;
  }

  /**
   * Later getFeed results are appended to the list given here, so it must accept addAll.
   */
  public void setFeedItems(List<ResponseFeed> feedItems) {
    this.feedItems = feedItems;
  }

  public List<ResponseFeed> getTopFeedItems() {
    return topFeedItems;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Linear search comparing with equals, so id must not be null. No match returns 0, the same as a
   * match at the first position: ids a, b, c give 2 for c and 0 for z.
   */
  public int getFeedPositionById(String id) {
    for (int i = 0; i < feedItems.size(); i++) {
      if (id.equals(feedItems.get(i).getId())) {
        return i;
      }
    }
    return 0;
  }
}
