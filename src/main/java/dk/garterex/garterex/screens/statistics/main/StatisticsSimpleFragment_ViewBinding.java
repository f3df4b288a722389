/*
 * Looks up the four views a StatisticsSimpleFragment needs in its inflated layout, stores them in
 * the fragment's fields, and clears those fields again on unbind. All lookups happen in the
 * constructor: Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong
 * type, and the quoted string names the field in that error.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsSimpleFragment_ViewBinding implements Unbinder {
  private StatisticsSimpleFragment target;

  @UiThread
  public StatisticsSimpleFragment_ViewBinding(StatisticsSimpleFragment target, View source) {
    this.target = target;

    target.mLeaguesList = Utils.findRequiredViewAsType(source, R.id.leagues, "field 'mLeaguesList'", RecyclerView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsSimpleFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaguesList = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mWaitContainer = null;
  }
}
