/*
 * Fills the eighteen view fields of a NotificationsFragment.NotificationViewHolder from one
 * inflated notification row. These cover the flag, league text, status line, both teams' logos,
 * names and scores, and the two incident columns. The constructor resolves every field by ID in
 * one pass, so the row layout must contain all of them with matching types or construction fails.
 * unbind reverses this by nulling each field and the target, and it may run only once.
 */
package dk.garterex.garterex.screens.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NotificationsFragment$NotificationViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private NotificationsFragment.NotificationViewHolder target;

  @UiThread
  public NotificationsFragment$NotificationViewHolder_ViewBinding(NotificationsFragment.NotificationViewHolder target,
      View source) {
    this.target = target;

    // Lookups search only the subtree under source. Each ID must be present there, and the
    // declared class must match the view's real type.
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.home_logo, "field 'mHomeLogo'", AppCompatImageView.class);
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'mHomeName'", TextView.class);
    target.mHomeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'mHomeContainer'", LinearLayout.class);
    target.mHomeScore = Utils.findRequiredViewAsType(source, R.id.home_score, "field 'mHomeScore'", TextView.class);
    target.mBetween = Utils.findRequiredViewAsType(source, R.id.between, "field 'mBetween'", TextView.class);
    target.mGuestScore = Utils.findRequiredViewAsType(source, R.id.guest_score, "field 'mGuestScore'", TextView.class);
    target.mScoreHolder = Utils.findRequiredViewAsType(source, R.id.score_holder, "field 'mScoreHolder'", LinearLayout.class);
    target.mGuestLogo = Utils.findRequiredViewAsType(source, R.id.guest_logo, "field 'mGuestLogo'", AppCompatImageView.class);
    // The ongoing ID maps to mOngoingIcon, whose visibility the holder toggles for each
    // notification.
    target.mOngoingIcon = Utils.findRequiredViewAsType(source, R.id.ongoing, "field 'mOngoingIcon'", AppCompatImageView.class);
    target.mGuestName = Utils.findRequiredViewAsType(source, R.id.guest_name, "field 'mGuestName'", TextView.class);
    target.mGuestContainer = Utils.findRequiredViewAsType(source, R.id.guest_container, "field 'mGuestContainer'", LinearLayout.class);
    target.mHolder = Utils.findRequiredViewAsType(source, R.id.holder, "field 'mHolder'", LinearLayout.class);
    // The two incident columns receive the rows added by NotificationViewHolder.initEvent.
    target.mHomeEvents = Utils.findRequiredViewAsType(source, R.id.home_events, "field 'mHomeEvents'", LinearLayout.class);
    target.mGuestEvents = Utils.findRequiredViewAsType(source, R.id.guest_events, "field 'mGuestEvents'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsFragment.NotificationViewHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so the check trips on
    // any repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every one of these fields in the holder reads as null.
    target.mFlag = null;
    target.mContent = null;
    target.mDate = null;
    target.mTop = null;
    target.mHomeLogo = null;
    target.mHomeName = null;
    target.mHomeContainer = null;
    target.mHomeScore = null;
    target.mBetween = null;
    target.mGuestScore = null;
    target.mScoreHolder = null;
    target.mGuestLogo = null;
    target.mOngoingIcon = null;
    target.mGuestName = null;
    target.mGuestContainer = null;
    target.mHolder = null;
    target.mHomeEvents = null;
    target.mGuestEvents = null;
  }
}
