/*
 * Binds MatchFragment's views and its three click handlers. The constructor looks up each required
 * view by id under the given root and stores it in the fragment's field with its expected type.
 * The back button, home container and guest container get click listeners that call
 * actionBackClick, homeContainerClick and guestContainerClick. Views holding listeners are kept in
 * fields so that unbind can detach them; unbind also nulls every view field and the stored target,
 * so a second call throws.
 */
package dk.garterex.garterex.screens.match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CircleButton;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * The three views that get click listeners below, kept only so that unbind can remove those
   * listeners.
   */
  private View view2131361801;
  private View view2131361951;
  private View view2131361939;

  @UiThread
  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    View view;
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mLeagueName = Utils.findRequiredViewAsType(source, R.id.league_name, "field 'mLeagueName'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'mHomeLogo'", AppCompatImageView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'mHomeName'", TextView.class);
    target.mHomeScore = Utils.findRequiredViewAsType(source, R.id.home_score, "field 'mHomeScore'", TextView.class);
    target.mBetween = Utils.findRequiredViewAsType(source, R.id.between, "field 'mBetween'", TextView.class);
    target.mGuestScore = Utils.findRequiredViewAsType(source, R.id.guest_score, "field 'mGuestScore'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mScoreHolder = Utils.findRequiredViewAsType(source, R.id.score_holder, "field 'mScoreHolder'", LinearLayout.class);
    target.mGuestLogo = Utils.findRequiredViewAsType(source, R.id.guest_logo, "field 'mGuestLogo'", AppCompatImageView.class);
    target.mGuestName = Utils.findRequiredViewAsType(source, R.id.guest_name, "field 'mGuestName'", TextView.class);
    target.mTabsContainer = Utils.findRequiredViewAsType(source, R.id.match_tabs, "field 'mTabsContainer'", FrameLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    // The back button is both a field and a click target, so it is looked up once as a plain View
    // and then cast to CircleButton, which fails at bind time if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'actionBackClick'");
    target.mActionBack = Utils.castView(view, R.id.action_back, "field 'mActionBack'", CircleButton.class);
    view2131361801 = view;
    // Each click goes through doClick to the fragment's handler. The fragment is captured from the
    // final constructor parameter, not read from this.target, so clearing this.target does not
    // stop clicks; removing the listeners in unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBackClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mActionFilter = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mActionFilter'", CircleButton.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
    // The home and guest containers have no field in the fragment; only their listeners are bound,
    // yet both views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.home_container, "method 'homeContainerClick'");
    view2131361951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_container, "method 'guestContainerClick'");
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guestContainerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlag = null;
    target.mLeagueName = null;
    target.mTop = null;
    target.mHomeLogo = null;
    target.mHomeName = null;
    target.mHomeScore = null;
    target.mBetween = null;
    target.mGuestScore = null;
    target.mDate = null;
    target.mScoreHolder = null;
    target.mGuestLogo = null;
    target.mGuestName = null;
    target.mTabsContainer = null;
    target.mPager = null;
    target.mActionBack = null;
    target.mTitle = null;
    target.mActionFilter = null;
    target.mWaitContainer = null;

    // Listeners are removed from the kept views so the views no longer call into the fragment, and
    // then the references are dropped.
    view2131361801.setOnClickListener(null);
    view2131361801 = null;
    view2131361951.setOnClickListener(null);
    view2131361951 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
  }
}
