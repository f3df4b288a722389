/*
 * Connects the team statistics fragment's layout to its fields and click handlers. The constructor
 * finds fourteen views by id and casts them into the fragment's fields. It also attaches listeners
 * to the back button and the star that call actionBackClick and starClick. unbind nulls those
 * fields and detaches both listeners, so the views no longer reach the fragment through a
 * listener. The constructor runs once against an inflated layout, and unbind runs once after it.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import dk.garterex.garterex.views.CheckableImageView;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.views.FixedNestedScrollView;

public class StatisticsTeamsFragment_ViewBinding implements Unbinder {
  private StatisticsTeamsFragment target;

  /**
   * Kept here so unbind can still detach the back-button listener after the fragment's own
   * mActionBack field has been nulled.
   */
  private View actionBackView;

  private View starView;

  @UiThread
  public StatisticsTeamsFragment_ViewBinding(final StatisticsTeamsFragment target, View source) {
    this.target = target;

    View view;
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", AppCompatImageView.class);
    target.mTeamTitle = Utils.findRequiredViewAsType(source, R.id.team_title, "field 'mTeamTitle'", TextView.class);
    target.mLeagueTitle = Utils.findRequiredViewAsType(source, R.id.league_title, "field 'mLeagueTitle'", TextView.class);
    // One lookup serves both the field and the click method, so the view is fetched untyped first
    // and cast afterwards. The description names both users for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'actionBackClick'");
    target.mActionBack = Utils.castView(view, R.id.action_back, "field 'mActionBack'", CircleButton.class);
    actionBackView = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap normally
    // reaches actionBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.star, "field 'mStar' and method 'starClick'");
    target.mStar = Utils.castView(view, R.id.star, "field 'mStar'", CheckableImageView.class);
    starView = view;
    // Same pattern as the back button: the listener captures the fragment and forwards to
    // starClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.starClick();
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", LinearLayout.class);
    target.mTeamPosition = Utils.findRequiredViewAsType(source, R.id.team_position, "field 'mTeamPosition'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", RelativeLayout.class);
    target.mTeamTitleToolbar = Utils.findRequiredViewAsType(source, R.id.team_title_toolbar, "field 'mTeamTitleToolbar'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mPositionTitle = Utils.findRequiredViewAsType(source, R.id.position_title, "field 'mPositionTitle'", TextView.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", FixedNestedScrollView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment target = this.target;
    // Same once-only guard as other bindings: a repeated unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageLogo = null;
    target.mTeamTitle = null;
    target.mLeagueTitle = null;
    target.mActionBack = null;
    target.mStar = null;
    target.mList = null;
    target.mTeamPosition = null;
    target.mTitleContainer = null;
    target.mTeamTitleToolbar = null;
    target.mAppBar = null;
    target.mPositionTitle = null;
    target.mWaitContainer = null;
    target.mScroll = null;
    target.mToolbarLayout = null;

    // Listeners are removed through the saved views because mActionBack and mStar were already
    // cleared just above. Dropping them ends the listeners' hold on the fragment.
    actionBackView.setOnClickListener(null);
    actionBackView = null;
    starView.setOnClickListener(null);
    starView = null;
  }
}
