/*
 * Fills the progress holder's two point labels and its donut view from the row's view, and unbind
 * sets them back to null. Unbind can run only once per binding, because a second call finds the
 * target already cleared and throws.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.DonutProgress;

/**
 * Binds the views of a StatisticsTeamsFragment.ProgressViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$ProgressViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is caught.
   */
  private StatisticsTeamsFragment.ProgressViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$ProgressViewHolder_ViewBinding(StatisticsTeamsFragment.ProgressViewHolder target, View source) {
    this.target = target;

    // The quoted text only labels the error message if this lookup fails.
    target.mGotPoints = Utils.findRequiredViewAsType(source, R.id.got_points, "field 'mGotPoints'", TextView.class);
    target.mAllPoints = Utils.findRequiredViewAsType(source, R.id.all_points, "field 'mAllPoints'", TextView.class);
    target.mDonutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'mDonutProgress'", DonutProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.ProgressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the check instead of clearing the fields again.
    this.target = null;

    // Without these resets the holder would keep the views alive after the binding is released.
    target.mGotPoints = null;
    target.mAllPoints = null;
    target.mDonutProgress = null;
  }
}
