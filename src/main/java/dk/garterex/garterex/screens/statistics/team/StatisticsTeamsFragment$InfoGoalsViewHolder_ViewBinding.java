/*
 * Sets the holder's points and title text views from the row view when it is constructed, and sets
 * both to null on unbind. The holder must be bound again before its fields are used after that.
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
 * Binds the views of a StatisticsTeamsFragment.InfoGoalsViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$InfoGoalsViewHolder_ViewBinding implements Unbinder {
  private StatisticsTeamsFragment.InfoGoalsViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$InfoGoalsViewHolder_ViewBinding(StatisticsTeamsFragment.InfoGoalsViewHolder target, View source) {
    // Stored so unbind can reach the holder. A null value marks the binding as already released.
    this.target = target;

    target.mGotPoints = Utils.findRequiredViewAsType(source, R.id.got_points, "field 'mGotPoints'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.InfoGoalsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, any later unbind throws, so each binding is cleared exactly once.
    this.target = null;

    target.mGotPoints = null;
    target.mTitle = null;
  }
}
