/*
 * Fills a player row's icon, number, content and points views from the row's view into the
 * holder's fields, and unbind sets them back to null. The constructor must run first. Unbind can
 * run only once per binding; a second call throws.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the views of a StatisticsTeamsFragment.PlayerItemHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$PlayerItemHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs; unbind then sets it to null, and its check relies on that.
   */
  private StatisticsTeamsFragment.PlayerItemHolder target;

  @UiThread
  public StatisticsTeamsFragment$PlayerItemHolder_ViewBinding(StatisticsTeamsFragment.PlayerItemHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mGotPoints = Utils.findRequiredViewAsType(source, R.id.got_points, "field 'mGotPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.PlayerItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    // Dropping the view references lets the views be freed while the holder object is still kept.
    target.mIcon = null;
    target.mNumber = null;
    target.mContent = null;
    target.mGotPoints = null;
  }
}
