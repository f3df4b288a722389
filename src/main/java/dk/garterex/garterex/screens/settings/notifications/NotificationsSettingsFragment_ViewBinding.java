/*
 * Connects the notifications settings screen to its views. The constructor finds the title and the
 * row container by id and assigns them to the fragment. It also routes clicks on the back control
 * to actionBackClick. unbind clears both fields and removes that click listener, and it throws if
 * it is called a second time.
 */
package dk.garterex.garterex.screens.settings.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsSettingsFragment_ViewBinding implements Unbinder {
  private NotificationsSettingsFragment target;

  /**
   * Kept so that unbind can detach the back click listener.
   */
  private View view2131361801;

  @UiThread
  public NotificationsSettingsFragment_ViewBinding(final NotificationsSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.notificationsTitle = Utils.findRequiredViewAsType(source, R.id.notifications_title, "field 'notificationsTitle'", TextView.class);
    target.mItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'mItems'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBackClick'");
    view2131361801 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap triggers
    // actionBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actionBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notificationsTitle = null;
    target.mItems = null;

    // Removing the listener stops a later click from reaching the fragment after unbind.
    view2131361801.setOnClickListener(null);
    view2131361801 = null;
  }
}
