/*
 * Wires FeedListFragment to its layout: the constructor looks up each required view by id, stores
 * it in the fragment's fields, and routes filter-button clicks to actionFilterClick. unbind
 * reverses every step and may run only once per binding.
 */
package dk.garterex.garterex.screens.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dk.garterex.garterex.R;

public class FeedListFragment_ViewBinding implements Unbinder {
  private FeedListFragment target;

  /**
   * Holds the filter button, so unbind can detach the click listener it set.
   */
  private View view7f0a0015;

  @UiThread
  public FeedListFragment_ViewBinding(final FeedListFragment target, View source) {
    this.target = target;

    View view;
    // The string arguments name the field or method the lookup is for.
    target.mFeedList = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'mFeedList'", RecyclerView.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", SwipeRefreshLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mAdBanner'", PublisherAdView.class);
    view = Utils.findRequiredView(source, R.id.action_filter, "method 'actionFilterClick'");
    view7f0a0015 = view;
    // The debouncing listener passes clicks on to the fragment's actionFilterClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionFilterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedListFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which the fragment's null checks rely on.
    target.mFeedList = null;
    target.mRefresher = null;
    target.mToolbarTitle = null;
    target.mAdBanner = null;

    view7f0a0015.setOnClickListener(null);
    view7f0a0015 = null;
  }
}
