/*
 * Fills the result and place labels of a win or loss row in the constructor and sets them back to
 * null in unbind. A second unbind throws, as the target is already cleared.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the views of a StatisticsTeamsFragment.WinLoseViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$WinLoseViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind depends on it.
   */
  private StatisticsTeamsFragment.WinLoseViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$WinLoseViewHolder_ViewBinding(StatisticsTeamsFragment.WinLoseViewHolder target, View source) {
    this.target = target;

    // The quoted name appears only in the error message if the view cannot be bound.
    target.mResult = Utils.findRequiredViewAsType(source, R.id.result, "field 'mResult'", TextView.class);
    target.mPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'mPlace'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.WinLoseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails the check.
    this.target = null;

    // Releases the views so the holder does not keep them.
    target.mResult = null;
    target.mPlace = null;
  }
}
