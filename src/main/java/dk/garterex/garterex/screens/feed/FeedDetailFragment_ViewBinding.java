/*
 * Binds FeedDetailFragment's pager, title, back and filter buttons and ad banner from its inflated
 * layout, and routes clicks on the back button to actionBackClick through a debouncing listener.
 * unbind sets those fields to null, removes the click listener and throws if called a second time.
 * FeedDetailFragment calls it in onDestroyView after clearing the pager adapter.
 */
package dk.garterex.garterex.screens.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.views.CustomViewPager;

public class FeedDetailFragment_ViewBinding implements Unbinder {
  private FeedDetailFragment target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131361801;

  @UiThread
  public FeedDetailFragment_ViewBinding(final FeedDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view is a
    // CircleButton before it is assigned.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'actionBackClick'");
    target.mActionBack = Utils.castView(view, R.id.action_back, "field 'mActionBack'", CircleButton.class);
    view2131361801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBackClick();
      }
    });
    target.mActionFilter = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mActionFilter'", CircleButton.class);
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mAdBanner'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mToolbarTitle = null;
    target.mActionBack = null;
    target.mActionFilter = null;
    target.mAdBanner = null;

    // Removing the listener here stops later clicks from reaching a fragment whose bindings are
    // cleared.
    view2131361801.setOnClickListener(null);
    view2131361801 = null;
  }
}
