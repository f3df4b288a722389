/*
 * Looks up the two views of a StatisticsPageFragment by id and assigns them to its fields, then
 * sets them back to null on unbind.
 */
package dk.garterex.garterex.screens.statistics.leagues.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsPageFragment_ViewBinding implements Unbinder {
  private StatisticsPageFragment target;

  @UiThread
  public StatisticsPageFragment_ViewBinding(StatisticsPageFragment target, View source) {
    this.target = target;

    // ButterKnife throws, naming the field, if the id is missing or the view has another type.
    target.mStat = Utils.findRequiredViewAsType(source, R.id.stat, "field 'mStat'", RecyclerView.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsPageFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStat = null;
    target.mWaitContainer = null;
  }
}
