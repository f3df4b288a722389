/*
 * Sets the holder's six view fields from the row view when it is constructed: both team names, the
 * date, the time and both logos. unbind sets the same six to null, so the holder no longer refers
 * to those views. Each lookup names its field in the failure message, which points to the layout
 * entry that is absent or of another type.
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
 * Binds the views of a StatisticsTeamsFragment.EventViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$EventViewHolder_ViewBinding implements Unbinder {
  private StatisticsTeamsFragment.EventViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$EventViewHolder_ViewBinding(StatisticsTeamsFragment.EventViewHolder target, View source) {
    // Kept so unbind can reach the holder. Setting it to null on unbind marks the binding as
    // released.
    this.target = target;

    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'mHomeName'", TextView.class);
    target.mGuestName = Utils.findRequiredViewAsType(source, R.id.guest_name, "field 'mGuestName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // The logos must be AppCompatImageView in the layout; a plain ImageView fails the type check.
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'mHomeLogo'", AppCompatImageView.class);
    target.mGuestLogo = Utils.findRequiredViewAsType(source, R.id.guest_logo, "field 'mGuestLogo'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running twice.
    this.target = null;

    target.mHomeName = null;
    target.mGuestName = null;
    target.mDate = null;
    target.mTime = null;
    target.mHomeLogo = null;
    target.mGuestLogo = null;
  }
}
