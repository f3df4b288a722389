/*
 * Attaches and detaches the flag image and content text of the league row holder in
 * StatisticsLeagueAdapter, and unbind clears both fields.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsLeagueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatisticsLeagueAdapter.ViewHolder target;

  @UiThread
  public StatisticsLeagueAdapter$ViewHolder_ViewBinding(StatisticsLeagueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a layout without these ids, or with other view types under
    // them, fails here instead of leaving a null field.
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsLeagueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind call fail the check above.
    this.target = null;

    target.mFlag = null;
    target.mContent = null;
  }
}
