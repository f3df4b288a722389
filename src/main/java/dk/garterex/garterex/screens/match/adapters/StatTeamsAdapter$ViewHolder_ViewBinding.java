/*
 * Connects a StatTeamsAdapter.ViewHolder to a table row by looking up seven required TextViews by
 * id in the source view: the rank number, the team name and five stat columns. unbind clears them
 * and can be called only once.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatTeamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StatTeamsAdapter.ViewHolder target;

  @UiThread
  public StatTeamsAdapter$ViewHolder_ViewBinding(StatTeamsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Only this binding requires the number id. HeadersStatAdapter's holder binds the other six
    // ids alone, so a layout used for it need not contain this one.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", TextView.class);
    target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
    target.mKName = Utils.findRequiredViewAsType(source, R.id.k_name, "field 'mKName'", TextView.class);
    target.mVName = Utils.findRequiredViewAsType(source, R.id.v_name, "field 'mVName'", TextView.class);
    target.mXName = Utils.findRequiredViewAsType(source, R.id.x_name, "field 'mXName'", TextView.class);
    target.mTName = Utils.findRequiredViewAsType(source, R.id.t_name, "field 'mTName'", TextView.class);
    target.mPName = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'mPName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatTeamsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any second unbind into an IllegalStateException.
    this.target = null;

    target.mNumber = null;
    target.mTeamName = null;
    target.mKName = null;
    target.mVName = null;
    target.mXName = null;
    target.mTName = null;
    target.mPName = null;
  }
}
