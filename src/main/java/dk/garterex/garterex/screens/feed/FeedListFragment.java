/*
 * Shows the news feed as a paged RecyclerView whose row 0 holds a top-stories strip, with
 * pull-to-refresh, an ad banner and a filter button. onCreateView binds the views, creates the
 * FeedPresenter, builds the list and starts the loads in getAllFeed. The presenter answers through
 * the FeedListener callbacks: onGotFeed fills the adapter, onGotTopFeed fills the strip, and
 * onGetResponse stops the spinner. Row clicks reach openFeedDetails through mClickSubject, which
 * hands the detail screen the whole list the story came from as JSON. Scrolling near the end lets
 * FeedOnScrollListener fetch later pages, and refresh resets the paging, the adapter and the
 * presenter's lists before loading again.
 */
package dk.garterex.garterex.screens.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.FeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.feed.adapters.FeedListAdapter;
import dk.garterex.garterex.screens.feed.adapters.FeedOnScrollListener;
import dk.garterex.garterex.screens.feed.core.FeedPresenter;
import dk.garterex.garterex.screens.feed.core.interfaces.FeedListener;
import dk.garterex.garterex.screens.feed.holders.TopFeedHolder;
import dk.garterex.garterex.screens.filter.FilterFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.user.models.FavouriteCategory;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FeedListFragment extends BaseFragment<MainActivity, FeedPresenter> implements FeedListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Click stream shared with the adapter and, through it, the top-feed holders. It is created
     * with the fragment and subscribed in onCreate rather than onCreateView, so a recreated view
     * does not add a second subscriber.
     */
    private PublishSubject<ResponseFeed> mClickSubject = PublishSubject.create();

    FeedListAdapter mFeedListAdapter;

    @BindView(R.id.feed_list) RecyclerView mFeedList;
    @BindView(R.id.refresher) SwipeRefreshLayout mRefresher;
    @BindView(R.id.banner) PublisherAdView mAdBanner;
    @BindView(R.id.title) TextView mToolbarTitle;

    Unbinder unbinder;


    private FeedOnScrollListener mFeedOnScrollListener;

    public static BaseFragment newInstance() {
        FeedListFragment fragment = new FeedListFragment();
        return BaseFragment.createFragment(fragment);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClickSubject.subscribe(this::openFeedDetails);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                 @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        // Set before anything below can reach getParentActivity, which actionFilterClick and
        // openFeedDetails depend on.
        setParentActivity((MainActivity) getActivity());
        // Binding must come before the init calls, since they all touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before initFeedList, because the scroll listener captures
        // getPresenter() when it is constructed.
        setPresenter(new FeedPresenter(this));

        // The list is built before getAllFeed, so the adapter and scroll listener already exist
        // when onGotFeed uses them.
        initFeedList();
        initRefresher();
        getAllFeed();
        initToolbar();
        initAdBanner();
        return view;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen is reported under the name "news".
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "news",
                this.getClass());
    }

    private void initAdBanner() {
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
        mAdBanner.loadAd(adRequestBuilder.build());
    }

    private void initToolbar() {
        mToolbarTitle.setText(R.string.feed_title);
    }

    @OnClick(R.id.action_filter) public void actionFilterClick(){
        BaseFragment fragment = FilterFragment.newInstance();
        getParentActivity().addFragmentCurrentStack(fragment);
    }

    private void initRefresher() {
        mRefresher.setOnRefreshListener(this);
    }

    private void initFeedList() {
        mFeedListAdapter = new FeedListAdapter(getContext(), mClickSubject);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Footer changes are posted rather than run at once, because startLoadingMoreItems is
        // called from onScrolled, and RecyclerView does not allow adapter changes during a scroll
        // callback.
        mFeedOnScrollListener = new FeedOnScrollListener(linearLayoutManager, getPresenter(), new FeedOnScrollListener.PaginationListener() {
            @Override
            public void startLoadingMoreItems() {
                mFeedList.post(() -> {
                    mFeedListAdapter.addLoadingFooter();
                });
            }

            @Override
            public void stopLoadingMoreItems() {
                mFeedList.post(() -> {
                    mFeedListAdapter.removeLoadingFooter();
                });
            }
        });
        mFeedList.setLayoutManager(linearLayoutManager);
        mFeedList.setAdapter(mFeedListAdapter);
        mFeedList.addOnScrollListener(mFeedOnScrollListener);
        mFeedList.setHasFixedSize(true);
        // The list stays hidden until onGotFeed receives a non-empty page, and, as in refresh, no
        // later page is asked for before it.
        mFeedList.setVisibility(View.GONE);
        mFeedOnScrollListener.setLoading(true);
    }

    /**
     * isTopstory on the clicked item picks which presenter list is serialized with Gson. The
     * detail screen gets the clicked id together with every item of that list.
     */
    private void openFeedDetails(ResponseFeed responseFeed) {
        String allItems;
        if (responseFeed.isTopstory()) {
            allItems = new Gson().toJson(getPresenter().getTopFeedItems());
        } else {
            allItems = new Gson().toJson(getPresenter().getFeedItems());
        }

        BaseFragment fragment = FeedDetailFragment.newInstance(responseFeed.getId(), allItems);
        getParentActivity().addFragmentCurrentStack(fragment);
    }

    private void getAllFeed() {
        // A non-empty favourites list narrows the feed; a null or empty one falls back to the
        // unfiltered getFeed().
        List<FavouriteCategory> favCategories = UserDataManagerRealm.getInstance().getFavouriteCategories();
        // The cached categories only decide whether the filter categories are fetched below.
        List<FavouriteCategory> categories = UserDataManagerRealm.getInstance().getCachedCategories();
        if (favCategories != null && favCategories.size() > 0) {
            getPresenter().getFeed(favCategories);
        } else {
            getPresenter().getFeed();
        }
        // The top feed is requested on every load, whatever the favourites.
        getPresenter().getTopFeed();

        if (categories != null && categories.size() > 0) {
            getPresenter().getFilterCategories(false, this);
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why callbacks such as onGetResponse and
        // onGotTopFeed check them for null first.
        getPresenter().onDestroy();
        unbinder.unbind();
    }

    @Override public void onSendRequest() {

    }

    /**
     * Only stops a running pull-to-refresh spinner.
     */
    @Override public void onGetResponse() {
        if (mRefresher != null) {
            if (mRefresher.isRefreshing()) mRefresher.setRefreshing(false);
        }
    }

    @Override public void onGotFeed(ArrayList<FeedItem> feedItems) {
        if (mRefresher != null) {
            // During a pull-to-refresh, the rows are cleared before adding, so the new page
            // replaces the list rather than extending it.
            if (mRefresher.isRefreshing()) mFeedListAdapter.clearAll();
        }
        // Re-enables scroll paging, which initFeedList and refresh blocked until this first page
        // arrived.
        mFeedOnScrollListener.setLoading(false);
        // An empty page leaves the list hidden.
        if (feedItems.size() > 0) {
            mFeedList.setVisibility(View.VISIBLE);
            mFeedListAdapter.addAll(feedItems);
        }
    }

    @Override public void onFailResponse() {
        // The fragment rewrapped by createFragment takes its own place on the current stack, so a
        // new view goes through onCreateView and getAllFeed again.
        getParentActivity().replaceFragmentCurrentStack(BaseFragment.createFragment(this));
    }

    @Override public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Paging restarts at page 1 and stays blocked until onGotFeed clears the flag.
        mFeedOnScrollListener.clear();
        mFeedOnScrollListener.setLoading(true);
        mFeedList.setVisibility(View.GONE);
        // The old rows go now, so that the first page is shown anew rather than added again.
        mFeedListAdapter.clearAll();
        // The presenter's lists are emptied too, so openFeedDetails cannot serialize items from
        // before the refresh.
        getPresenter().getFeedItems().clear();
        getPresenter().getTopFeedItems().clear();
        getAllFeed();
    }

    @Override public void onGotTopFeed(ArrayList<TopFeedItem> topFeedItems) {
        // Returns if the view was unbound before the top feed arrived.
        if (mFeedList == null) return;
        // Retry on the next frame until the top feed holder is bound
        mFeedList.postOnAnimation(() -> {
            // Checked again, since the view can be unbound between frames.
            if (mFeedList == null) return;
            // Row 0 is always the type-0 placeholder, but while the list is GONE it has no
            // children laid out, so the holder appears only once a page has made the list visible.
            RecyclerView.ViewHolder holder = mFeedList.findViewHolderForAdapterPosition(0);
            if (holder instanceof TopFeedHolder) {
                ((TopFeedHolder) holder).init(topFeedItems, getContext());
            } else {
                onGotTopFeed(topFeedItems);
            }
        });
    }
}
