/*
 * Fills the statistics row's three name labels, its title and its frame from the row's view, then
 * clears them all on unbind. The five lookups run in the constructor. Unbind works only once per
 * binding; after that it throws because the target is already null.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the views of a StatisticsTeamsFragment.StatItemViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$StatItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind so a second unbind can be detected.
   */
  private StatisticsTeamsFragment.StatItemViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$StatItemViewHolder_ViewBinding(StatisticsTeamsFragment.StatItemViewHolder target, View source) {
    this.target = target;

    // The string argument names the field only for the error text when the view is missing or of
    // another type.
    target.mHName = Utils.findRequiredViewAsType(source, R.id.h_name, "field 'mHName'", TextView.class);
    target.mUName = Utils.findRequiredViewAsType(source, R.id.u_name, "field 'mUName'", TextView.class);
    target.mTName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'mTName'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHolder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'mHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.StatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the fields, so calling unbind again throws instead of repeating the work.
    this.target = null;

    // Each field goes back to null so the holder no longer holds on to the row's views.
    target.mHName = null;
    target.mUName = null;
    target.mTName = null;
    target.mTitle = null;
    target.mHolder = null;
  }
}
