/*
 * Attaches the icon, name and star fields of a TeamViewHolder to views found by id, checking each
 * view's type, and nulls them again in unbind. A second unbind throws IllegalStateException,
 * because the first call cleared the target reference.
 */
package dk.garterex.garterex.screens.settings.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CheckableImageView;

public class TeamViewHolder_ViewBinding implements Unbinder {
  private TeamViewHolder target;

  @UiThread
  public TeamViewHolder_ViewBinding(TeamViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", CheckableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call stops at the guard above.
    this.target = null;

    target.mIcon = null;
    target.mContent = null;
    target.mStar = null;
  }
}
