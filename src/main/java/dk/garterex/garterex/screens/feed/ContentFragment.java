/*
 * Shows one feed article in a web view, then builds a native list under it of ads, a share panel
 * and pages of related news. onCreateView decodes the ResponseFeed from its JSON argument, loads
 * its link alias and starts a two-second timer. Whichever comes first, onPageFinished or the
 * timer, sets loadingContentIsStarted and leads to initPage. initPage requests page mFeedPage from
 * FeedPresenter, onGotFeed appends news and ads and moves to the next page, and reaching the end
 * of the scroll asks for more behind a loader footer. Taps on news items flow through clickSubject
 * to openFeedDetails, which forwards them on the subject passed in at creation.
 */
package dk.garterex.garterex.screens.feed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.TopFeedItem;
import dk.garterex.garterex.models.feed.FeedItem;
import dk.garterex.garterex.models.feed.ResponseFeed;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.feed.core.FeedPresenter;
import dk.garterex.garterex.screens.feed.core.interfaces.FeedListener;
import dk.garterex.garterex.screens.feed.holders.AdsHolder;
import dk.garterex.garterex.screens.feed.holders.FeedHolder;
import dk.garterex.garterex.screens.feed.holders.LoaderHolder;
import dk.garterex.garterex.screens.feed.holders.ShareHolder;
import dk.garterex.garterex.screens.feed.interfaces.ShareListener;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.utils.WebUtils;
import dk.garterex.garterex.views.EndDetectingScrollView;
import dk.garterex.garterex.web.AnalyticsManager;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ContentFragment extends BaseFragment<MainActivity, FeedPresenter>
    implements FeedListener, ShareListener, AdvancedWebView.Listener {

  /**
   * Bundle key under which newInstance stores the feed as Gson JSON and onCreateView decodes it
   * again.
   */
  private static final String FEED = "feed";
  @BindView(R.id.browser)
  AdvancedWebView mBrowser;
  @BindView(R.id.content)
  LinearLayout mContent;
  @BindView(R.id.scroll)
  EndDetectingScrollView mScroll;
  @BindView(R.id.progress)
  ProgressBar mProgress;
  Unbinder unbinder;

  /**
   * Chooses the size of the next ad and starts at -1, so the sequence is MEDIUM, then LARGE,
   * MEDIUM, MEDIUM, SMALL, repeating. Trace: -1 gives MEDIUM and becomes 0, 0 gives LARGE, 1 and 2
   * give MEDIUM, and 3 gives SMALL, after which the counter reaches 4 and is reset to 0.
   */
  private int mAdsCounter = -1;
  private ResponseFeed feed;
  /**
   * True while a loader footer is the last child of mContent, because removeFooter removes
   * whatever view is last.
   */
  private boolean isLoading = false;
  /**
   * Receives taps from the FeedHolder rows this fragment adds; clickEvent exposes the same subject
   * for the subscription made in onCreateView.
   */
  private PublishSubject<ResponseFeed> clickSubject = PublishSubject.create();
  private Observable<ResponseFeed> clickEvent = clickSubject;
  private Disposable clickDisposable;
  /**
   * Set only by newInstance on the instance itself and not stored in the arguments; it receives
   * pairs of tapped item id and news list JSON.
   */
  private PublishSubject<Pair<String, String>> click;

  /**
   * Page index of the next request; on page 0, onGotFeed also inserts an extra ad before the third
   * item.
   */
  private int mFeedPage = 0;
  /**
   * Set once a page comes back empty, which keeps the scroll-end listener from requesting further
   * pages.
   */
  private boolean isLast = false;

  public static BaseFragment newInstance(ResponseFeed feed,
      PublishSubject<Pair<String, String>> clickEvent) {
    ContentFragment fragment = new ContentFragment();
    Bundle args = new Bundle();
    args.putString(FEED, new Gson().toJson(feed));
    fragment.click = clickEvent;
    fragment.setArguments(args);

    return createFragment(fragment);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_feed_details_content, container, false);
    unbinder = ButterKnife.bind(this, view);
    setPresenter(new FeedPresenter(this));
    setParentActivity((MainActivity) getActivity());

    if (getArguments() != null) {
      // Reads the JSON written by newInstance back into a ResponseFeed; feed.getLinkAlias below
      // uses the result.
      feed = new Gson().fromJson(getArguments().getString(FEED), ResponseFeed.class);
    }
    mBrowser.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    mBrowser.getSettings().setAppCacheEnabled(true);
    mBrowser.getSettings().setAppCachePath(App.getAppContext().getCacheDir().getAbsolutePath());
    // Registers this fragment for the page start and finish callbacks that hide the progress bar
    // and trigger initPage.
    mBrowser.setListener(getActivity(), this);
    final String linkAlias = feed.getLinkAlias();
    mBrowser.loadUrl(linkAlias);
    // Fallback: build the page content if the web view hasn't finished loading in time
    loadingContentTask = new TimerTask() {
      @Override
      public void run() {
        // Runs on the Timer's own thread, so it checks that the fragment still has an activity and
        // posts the page build to the UI thread.
        if (getActivity() != null) {
          loadingContentIsStarted = true;
          getActivity().runOnUiThread(() -> loadContentAfterWebView(linkAlias));
        }
      }
    };
    loadingContentTimer = new Timer();
    loadingContentTimer.schedule(loadingContentTask, 2000);
    if (clickEvent != null) {
      // This subscription forwards item taps to openFeedDetails and is disposed in onDestroyView.
      clickDisposable = clickEvent.subscribe(this::openFeedDetails);
    }

    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "news_article",
        getClass());
  }

  @Override
  public void onPageStarted(String url, Bitmap favicon) {
    // Fades out the progress bar only while it is still visible, so later page starts do not
    // animate it again.
    if (mProgress != null && mProgress.getVisibility() == View.VISIBLE) {
      AnimationUtils.crossFadeOutAnimation(mProgress, 300, null);
    }
  }

  private TimerTask loadingContentTask;
  private Timer loadingContentTimer;
  /**
   * Shared guard between the timer task and onPageFinished; whichever sets it first builds the
   * page, and the other then does nothing.
   */
  boolean loadingContentIsStarted = false;

  @Override
  public void onPageFinished(String url) {
    // If the timer has not fired yet, both the task and the timer are cancelled so the fallback
    // cannot build the page a second time.
    if (!loadingContentIsStarted) {
      if (loadingContentTask != null) {
        loadingContentTask.cancel();
      }
      if (loadingContentTimer != null) {
        loadingContentTimer.cancel();
        loadingContentTimer = null;
      }
      loadingContentIsStarted = true;
      loadContentAfterWebView(url);
    }

  }

  final void loadContentAfterWebView(String url) {
    // Ignores about:blank loads. Fewer than two children in mContent counts as the page not yet
    // built, since initPage adds an ad and the share panel first.
    if (!url.equals("about:blank")) {
      if (mContent != null && mContent.getChildCount() < 2) {
        initPage();
      }
    }
  }

  @Override
  public void onPageError(int errorCode, String description, String failingUrl) {

  }

  @Override
  public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
      long contentLength, String contentDisposition, String userAgent) {

  }

  @Override
  public void onExternalPageRequest(String url) {

  }

  private void openFeedDetails(ResponseFeed feedItem) {
    // Passes the related news that the tapped one came from, as JSON, so the detail screen can
    // page through them; this page loads no top stories. Nothing is sent while
    // App.isMemoryOut() holds.
    if (!App.isMemoryOut()) {
      String feedList = new Gson().toJson(getPresenter().getFeedItems());
      if (click != null) {
        // The pair carries the tapped item id first and the JSON list of news second.
        click.onNext(new Pair<>(feedItem.getId(), feedList));
      }
    }
  }

  @Override
  public void onGetResponse() {

  }

  @Override
  public void onSendRequest() {

  }

  @Override
  public void onGotFeed(ArrayList<FeedItem> feedItems) {
    // An empty page marks the end of the feed; the footer is removed only if one was added.
    if (feedItems.size() == 0) {
      isLast = true;
      if (isLoading) {
        removeFooter(mContent);
      }
    } else {
      if (isLoading) {
        removeFooter(mContent);
      }
      for (int i = 0; i < feedItems.size(); i++) {
        // On the first page an ad is placed before the third item, and every page ends with an ad.
        // Trace: five items on page 0 give news, news, ad, news, news, news, ad.
        if (i == 2 && mFeedPage == 0) {
          addAds(mContent);
        }
        addNews(mContent, feedItems.get(i));
      }
      addAds(mContent);
      mFeedPage++;
    }
  }

  @Override
  public void onGotTopFeed(ArrayList<TopFeedItem> topFeedItems) {

  }

  @Override
  public void onFailResponse() {
    // Hands this same fragment, passed through createFragment again, to the parent activity to
    // replace the current back-stack entry.
    getParentActivity().replaceFragmentCurrentStack(createFragment(this));
  }

  private void initPage() {
    // Returns early once the views are unbound, since the timer path may post this after
    // onDestroyView.
    if (mScroll == null) {
      return;
    }
    mScroll.setScrollEndingListener(() -> {
      if (!isLoading && !isLast && !App.isMemoryOut()) {
        // Later pages are asked for only once the first page is shown (more than three views),
        // with the loader footer, which sets isLoading until the page arrives.
        if (mContent.getChildCount() > 3) {
          addFooter(mContent);
          getPresenter().getFeed(mFeedPage, null, feed.getIntAppCategoryKeys());
        }
      }
    });

    addAds(mContent);
    addShare(mContent, feed);
    // First request; mFeedPage is still 0 here, and the same category keys are used for later
    // pages.
    getPresenter().getFeed(mFeedPage, null, feed.getIntAppCategoryKeys());
  }

  private void addFooter(LinearLayout content) {
    // Appends the loader as the last child; onGotFeed removes it before appending items, so
    // removeFooter's use of the last index holds.
    View view = new LoaderHolder(BaseHolder.bind(getContext(), content, R.layout.item_loader)).fill();
    content.addView(view);
    startAddingAnimation(view);

    isLoading = true;
  }

  private void startAddingAnimation(View view) {
    view.startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(),
        R.anim.slide_up));
  }

  private void removeFooter(LinearLayout content) {
    // Removes the last child, which is the loader footer only while isLoading is true.
    content.removeViewAt(content.getChildCount() - 1);
    isLoading = false;
  }

  public void addNews(ViewGroup content, FeedItem feedItem) {
    FeedHolder feedHolder = new FeedHolder(BaseHolder.bind(getContext(), content, R.layout.item_feed_regular));
    feedHolder.init(getContext(), feedItem, clickSubject);
    View view = feedHolder.fill();
    content.addView(view);
    startAddingAnimation(view);
  }

  public void addAds(ViewGroup content) {
    // With ads disabled, no view is added and mAdsCounter does not advance.
    if (!UserDataManagerRealm.getInstance().isAdsEnabled()) {
      return;
    }
    AdsHolder adsHolder = new AdsHolder(BaseHolder.bind(getContext(), content, R.layout.item_ads_feed));
    switch (mAdsCounter) {
      case -1:
        adsHolder.init(getContext(), AdsHolder.Size.MEDIUM);
        break;
      case 0:
        adsHolder.init(getContext(), AdsHolder.Size.LARGE);
        break;
      case 1:
      case 2:
        adsHolder.init(getContext(), AdsHolder.Size.MEDIUM);
        break;
      case 3:
        adsHolder.init(getContext(), AdsHolder.Size.SMALL);
        break;
      // The counter wraps from 4 to 0, so it stays within -1 to 3 and this branch is not reached.
      default:
    }
    mAdsCounter++;
    if (mAdsCounter == 4) {
      mAdsCounter = 0;
    }
    View view = adsHolder.fill();
    content.addView(view);
    startAddingAnimation(view);
  }

  public void addShare(ViewGroup content, ResponseFeed feed) {
    ShareHolder shareHolder =
        new ShareHolder(this, BaseHolder.bind(getContext(), content, R.layout.layout_share), feed);
    View view = shareHolder.fill();

    content.addView(view);
    startAddingAnimation(view);
  }

  @Override
  public void onShare(WebUtils.ShareObject shareObject, WebUtils.Channel channel) {
    // Shares at once when the file permission check passes; otherwise it saves the share so
    // onRequestPermissionsResult can retry it.
    if (WebUtils.checkFilePermissions(this, channel)) {
      WebUtils.share(this, shareObject, channel);
    } else {
      WebUtils.saveForShare(shareObject, channel);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    mBrowser.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    // Retries the saved share only when the first result of the share permission request is a
    // grant.
    if (requestCode == WebUtils.PERMISSION_REQUEST && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      WebUtils.retryShare(this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    mBrowser.onResume();
  }

  @Override
  public void onDestroyView() {
    // Stops the fallback timer before the views go away, so it cannot post a page build
    // afterwards.
    if (loadingContentTimer != null) {
      loadingContentTimer.cancel();
    }
    loadingContentTimer = null;
    clickDisposable.dispose();
    loadingContentTask = null;
    feed = null;
    // mContent and mBrowser are used before unbind, because unbind sets those fields to null.
    mContent.removeAllViews();
    mBrowser.onDestroy();
    unbinder.unbind();
    getPresenter().onDestroy();
    super.onDestroyView();
  }
}
