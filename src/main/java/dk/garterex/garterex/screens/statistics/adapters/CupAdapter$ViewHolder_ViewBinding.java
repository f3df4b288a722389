/*
 * Connects a cup match row to its views. The constructor finds both teams' logos and names, the
 * date or score text, the info text and the container by id, and assigns them to the holder.
 * unbind nulls all seven fields and throws if the binding has already been cleared.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class CupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CupAdapter.ViewHolder target;

  @UiThread
  public CupAdapter$ViewHolder_ViewBinding(CupAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'mHomeLogo'", AppCompatImageView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'mHomeName'", TextView.class);
    target.mGuestLogo = Utils.findRequiredViewAsType(source, R.id.guest_logo, "field 'mGuestLogo'", AppCompatImageView.class);
    target.mGuestName = Utils.findRequiredViewAsType(source, R.id.guest_name, "field 'mGuestName'", TextView.class);
    // The date view is bound to mDateOrScore, which shows either a start time or a score depending
    // on the match state.
    target.mDateOrScore = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateOrScore'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CupAdapter.ViewHolder target = this.target;
    // Nulling target on the first unbind is what makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLogo = null;
    target.mHomeName = null;
    target.mGuestLogo = null;
    target.mGuestName = null;
    target.mDateOrScore = null;
    target.mInfo = null;
    target.mContainer = null;
  }
}
