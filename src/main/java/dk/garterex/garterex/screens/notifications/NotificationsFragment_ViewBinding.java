/*
 * Binds NotificationsFragment's refresh layout, progress bar and notification list from its
 * inflated view, and nulls them on unbind. unbind also clears the target, so a second call throws
 * IllegalStateException.
 */
package dk.garterex.garterex.screens.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  @UiThread
  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // All three views are required, so a layout missing one fails at bind time rather than later,
    // when onCreateView or onGotNotifications uses it.
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", SwipeRefreshLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.list_notifications, "field 'mListNotifications'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresher = null;
    target.mProgress = null;
    target.mListNotifications = null;
  }
}
