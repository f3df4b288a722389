/*
 * Binds StatisticsCupFragment's views. The constructor finds each required view by id in the
 * inflated layout, stores it in the fragment's matching field, and wires the back button to
 * actionBackClick. unbind reverses this: it sets those fields to null and removes the click
 * listener.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsCupFragment_ViewBinding implements Unbinder {
  private StatisticsCupFragment target;

  /**
   * Kept so that unbind can remove the listener it attached.
   */
  private View viewActionBack;

  @UiThread
  public StatisticsCupFragment_ViewBinding(final StatisticsCupFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view has another type, and uses the
    // quoted description in the message.
    target.mLeaguesList = Utils.findRequiredViewAsType(source, R.id.leagues, "field 'mLeaguesList'", RecyclerView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
    target.mLeagueTitle = Utils.findRequiredViewAsType(source, R.id.league_title, "field 'mLeagueTitle'", TextView.class);
    target.mRoundTitle = Utils.findRequiredViewAsType(source, R.id.round_title, "field 'mRoundTitle'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", RelativeLayout.class);
    target.mTeamTitleToolbar = Utils.findRequiredViewAsType(source, R.id.team_title_toolbar, "field 'mTeamTitleToolbar'", TextView.class);
    viewActionBack = Utils.findRequiredView(source, R.id.action_back, "method 'actionBackClick'");
    // ButterKnife's debouncing listener ignores taps that follow too quickly, so a double tap on
    // back triggers a single call.
    viewActionBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.actionBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsCupFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaguesList = null;
    target.mAppBar = null;
    target.mWaitContainer = null;
    target.mLeagueTitle = null;
    target.mRoundTitle = null;
    target.mTitleContainer = null;
    target.mTeamTitleToolbar = null;

    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
