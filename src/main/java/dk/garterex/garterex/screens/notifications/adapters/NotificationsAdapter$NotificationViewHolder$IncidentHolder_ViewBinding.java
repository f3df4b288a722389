/*
 * Binds the three views of one incident row to the fields of an IncidentHolder and clears them
 * again. The constructor looks up each view by id in the given row and fills the holder's fields.
 * unbind then nulls those fields and may be called only once.
 */
package dk.garterex.garterex.screens.notifications.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsAdapter$NotificationViewHolder$IncidentHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.NotificationViewHolder.IncidentHolder target;

  @UiThread
  public NotificationsAdapter$NotificationViewHolder$IncidentHolder_ViewBinding(NotificationsAdapter.NotificationViewHolder.IncidentHolder target,
      View source) {
    this.target = target;

    target.mEventName = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'mEventName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mEventIcon = Utils.findRequiredViewAsType(source, R.id.event_icon, "field 'mEventIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.NotificationViewHolder.IncidentHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventName = null;
    target.mTime = null;
    target.mEventIcon = null;
  }
}
