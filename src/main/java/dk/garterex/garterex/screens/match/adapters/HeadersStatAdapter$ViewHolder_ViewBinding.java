/*
 * Wires a HeadersStatAdapter.ViewHolder to its header row. The constructor looks up six required
 * TextViews by id in the source view and stores them in the holder's fields. unbind clears those
 * fields again, and may run only once per binding.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class HeadersStatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadersStatAdapter.ViewHolder target;

  @UiThread
  public HeadersStatAdapter$ViewHolder_ViewBinding(HeadersStatAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can find and clear the same holder later.
    this.target = target;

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
    HeadersStatAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamName = null;
    target.mKName = null;
    target.mVName = null;
    target.mXName = null;
    target.mTName = null;
    target.mPName = null;
  }
}
