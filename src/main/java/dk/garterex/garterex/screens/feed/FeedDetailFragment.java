/*
 * Pages through a list of related feed items, each shown by a child fragment from
 * ContentPagerAdapter, and opens at the item whose id was passed in. The list arrives as JSON,
 * either in the arguments read by onCreate or through clickSubject when a child page reports a tap
 * and reinit runs. Both paths reverse the list, store it in FeedPresenter and call
 * initEndlessNews, which sorts it newest first, installs a new adapter and selects mFeedId's
 * position. Selected pages report their first league to analytics once for each item id.
 */
package dk.garterex.garterex.screens.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.feed.adapters.ContentPagerAdapter;
import dk.garterex.garterex.screens.feed.core.FeedPresenter;
import dk.garterex.garterex.screens.tutorial.TutorialFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.views.CustomViewPager;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedDetailFragment extends BaseFragment<MainActivity, FeedPresenter> {

  private static final String FEED_ID = "feedId";
  private static final String FEED_LIST = "feedList";
  @BindView(R.id.title)
  TextView mToolbarTitle;
  @BindView(R.id.pager)
  CustomViewPager mPager;
  @BindView(R.id.banner)
  PublisherAdView mAdBanner;
  @BindView(R.id.action_back)
  CircleButton mActionBack;
  @BindView(R.id.action_filter)
  CircleButton mActionFilter;
  Unbinder unbinder;

  private ContentPagerAdapter mPagerAdapter;
  private String mFeedId;

  /**
   * Given to each new ContentPagerAdapter; taps arriving here as an item id and list JSON trigger
   * reinit.
   */
  private PublishSubject<Pair<String, String>> clickSubject = PublishSubject.create();
  private Observable<Pair<String, String>> clickEvent = clickSubject;
  private Disposable clickDisposable;
  /**
   * Lives as long as the fragment instance, so ids tracked before a reinit are not reported again.
   */
  private LeagueAnalyticManager leagueAnalyticManager = new LeagueAnalyticManager();

  public static BaseFragment newInstance(String feedId, String feedList) {
    FeedDetailFragment fragment = new FeedDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putString(FEED_ID, feedId);
    bundle.putString(FEED_LIST, feedList);
    fragment.setArguments(bundle);
    return createFragment(fragment);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setParentActivity((MainActivity) getActivity());
    setPresenter(new FeedPresenter(this));
    if (getArguments() != null) {
      mFeedId = getArguments().getString(FEED_ID);
      Type type = new TypeToken<ArrayList<ResponseFeed>>() {
      }.getType();
      List<ResponseFeed> feedList =
          new Gson().fromJson(getArguments().getString(FEED_LIST), type);
      // The reversal happens before initEndlessNews sorts by published date, and Collections.sort
      // is stable, so it only decides the order of items with equal dates.
      Collections.reverse(feedList);
      // onCreate runs before onCreateView, so the presenter holds this list before the first
      // initEndlessNews reads it.
      getPresenter().setFeedItems(feedList);
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feed_info, container, false);

    unbinder = ButterKnife.bind(this, view);

    initEndlessNews();
    initToolbar();

    if (!UserDataManagerRealm.getInstance().getWatchingTutorialNews()) {
      getParentActivity().showTutorial(TutorialFragment.Tutorial.FEED_DETAILS);
    }

    initAdBanner();

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "news_paging",
        getClass());
    // Subscribed in onViewCreated and disposed in onDestroyView, so each view lifetime has one
    // subscription.
    clickDisposable = clickEvent.subscribe(this::reinit);
  }

  public void reinit(Pair<String, String> pair) {
    mFeedId = pair.first;
    Type type = new TypeToken<ArrayList<ResponseFeed>>() {
    }.getType();
    List<ResponseFeed> feedList  = new Gson().fromJson(pair.second, type);
    Collections.reverse(feedList);
    getPresenter().setFeedItems(feedList);
    // Builds a new adapter and selects the new id's position rather than updating the existing
    // adapter.
    initEndlessNews();
  }

  private void initAdBanner() {
    PublisherAdRequest.Builder request = new PublisherAdRequest.Builder();

    mAdBanner.loadAd(request.build());
  }

  private void initToolbar() {
    mToolbarTitle.setText(R.string.feed_title);
    mActionBack.setVisibility(View.VISIBLE);
    // INVISIBLE hides the filter button but keeps its layout space.
    mActionFilter.setVisibility(View.INVISIBLE);
  }

  private void initAnalytics(final List<ResponseFeed> feed, int selectedPosition) {
    mPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        trackLeagueAnalyticOpenEvent(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // The listener is attached after setCurrentItem, so the starting page is tracked directly
    // here.
    trackLeagueAnalyticOpenEvent(selectedPosition);
  }

  public void trackLeagueAnalyticOpenEvent(int position) {
    PagerAdapter pagerAdapter = mPager.getAdapter();
    if(pagerAdapter instanceof ContentPagerAdapter){
      ContentPagerAdapter adapter = (ContentPagerAdapter)pagerAdapter;
      List<ResponseFeed> data = adapter.getData();
      // Skips positions past the end of the adapter data and null entries, so no analytics event
      // is sent for them.
      if(data!=null && data.size()>position &&  data.get(position)!=null){
        ResponseFeed responseFeed = data.get(position);
        leagueAnalyticManager.trackLeague(responseFeed.getCategoryNames(), responseFeed.getId());
      }
    }
  }

  @Override
  public void onDestroyView() {
    mPagerAdapter = null;
    // Runs while mPager is still bound, since unbind below sets it to null.
    mPager.setAdapter(null);
    clickDisposable.dispose();
    unbinder.unbind();
    getPresenter().onDestroy();
    super.onDestroyView();
  }

  private void initEndlessNews() {
    mPagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), clickSubject);

    List<ResponseFeed> feed = getPresenter().getFeedItems();
    // Sorts newest first by published value. Example: items published 3, 1, 2 end up in the order
    // 3, 2, 1.
    Collections.sort(feed, (o1, o2) -> o2.getPublished().compareTo(o1.getPublished()));
    mPagerAdapter.setData(feed);
    mPager.setAdapter(mPagerAdapter);
    // The position is requested from the presenter after the sort, so it matches the adapter's
    // order.
    int position = getPresenter().getFeedPositionById(mFeedId);
    mPager.setCurrentItem(position);

    initAnalytics(feed, position);
  }

  @OnClick(R.id.action_back)
  public void actionBackClick() {
    getParentActivity().onBackPressed();
  }

  // Tracks the first league of each feed item only once
  private class LeagueAnalyticManager {

    /**
     * Ids already reported; the search is linear over one entry for each distinct item opened.
     */
    private List<String> feedIds = new ArrayList<>();

    private void trackLeague(String categoryNames, String feedId) {
      if (!feedIds.contains(feedId)) {
        feedIds.add(feedId);
        // Only the first comma-separated name is sent. Example: "A,B" sends "A".
        String[] names = categoryNames.split(",");
        if (names.length > 0) {
          AnalyticsManager.Companion.getInstance().trackLeague(names[0]);
        }
      }
    }

  }

}
