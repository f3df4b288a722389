/*
 * Connects an OverwievListAdapter.ViewHolder to an event row by finding the name TextView, the
 * icon image and the time TextView by id in the source view. The home and guest layouts must both
 * contain all three ids, because this lookup runs for either layout.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class OverwievListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OverwievListAdapter.ViewHolder target;

  @UiThread
  public OverwievListAdapter$ViewHolder_ViewBinding(OverwievListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'mEventName'", TextView.class);
    // The icon view must be an AppCompatImageView; a view of another type under this id makes the
    // lookup fail.
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'mEventIcon'", AppCompatImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverwievListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventName = null;
    target.mEventIcon = null;
    target.mFlag = null;
  }
}
