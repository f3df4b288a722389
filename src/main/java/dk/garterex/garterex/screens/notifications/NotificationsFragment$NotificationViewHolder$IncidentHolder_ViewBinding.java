/*
 * Wires an IncidentHolder's name, time and icon views from one inflated incident row and releases
 * them on unbind.
 */
package dk.garterex.garterex.screens.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsFragment$NotificationViewHolder$IncidentHolder_ViewBinding implements Unbinder {
  private NotificationsFragment.NotificationViewHolder.IncidentHolder target;

  @UiThread
  public NotificationsFragment$NotificationViewHolder$IncidentHolder_ViewBinding(NotificationsFragment.NotificationViewHolder.IncidentHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field description is
    // what the failure message names.
    target.mEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'mEventName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'mEventIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment.NotificationViewHolder.IncidentHolder target = this.target;
    // Clearing target first makes unbind single-use: a repeat call finds null and throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventName = null;
    target.mTime = null;
    target.mEventIcon = null;
  }
}
