/*
 * Attaches the seven view fields of a LeagueViewHolder to views found by id in the row, and
 * detaches them again. The constructor looks up each view as a required view of a given type, so a
 * missing id or a wrong class fails at bind time, with the field name in the message. unbind may
 * run once: it clears its own target reference first, so a second call throws
 * IllegalStateException.
 */
package dk.garterex.garterex.screens.settings.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CheckableImageView;

public class LeagueViewHolder_ViewBinding implements Unbinder {
  private LeagueViewHolder target;

  @UiThread
  public LeagueViewHolder_ViewBinding(LeagueViewHolder target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", CheckableImageView.class);
    target.mMoreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'mMoreText'", TextView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", CheckableImageView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopView'", RelativeLayout.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueViewHolder target = this.target;
    // The target reference is the only state that marks a live binding, so its absence means
    // unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mContent = null;
    target.mStar = null;
    target.mMoreText = null;
    target.mArrow = null;
    target.mTopView = null;
    target.mBottomView = null;
  }
}
