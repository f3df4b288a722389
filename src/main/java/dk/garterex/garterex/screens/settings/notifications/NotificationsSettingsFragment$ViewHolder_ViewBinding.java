/*
 * Connects one notification-settings row to its views. The constructor finds the content text, the
 * star switch and the holder frame by id inside the row view and assigns them to the holder's
 * fields. unbind sets the same three fields back to null.
 */
package dk.garterex.garterex.screens.settings.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsSettingsFragment$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsSettingsFragment.ViewHolder target;

  @UiThread
  public NotificationsSettingsFragment$ViewHolder_ViewBinding(
      NotificationsSettingsFragment.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", Switch.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'holder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsSettingsFragment.ViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.star = null;
    target.holder = null;
  }
}
