/*
 * Looks up each of the five views of a FavLeagueViewHolder by id in the source view, stores them
 * in the holder's fields, and nulls them again in unbind. findRequiredViewAsType throws if a view
 * is missing or has another class, and the quoted field name appears in the message.
 */
package dk.garterex.garterex.screens.live.holders;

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
import dk.garterex.garterex.views.CheckableImageView;

public class FavLeagueViewHolder_ViewBinding implements Unbinder {
  private FavLeagueViewHolder target;

  @UiThread
  public FavLeagueViewHolder_ViewBinding(FavLeagueViewHolder target, View source) {
    this.target = target;

    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", CheckableImageView.class);
    target.mEvents = Utils.findRequiredViewAsType(source, R.id.events, "field 'mEvents'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavLeagueViewHolder target = this.target;
    // The first unbind sets target to null, so a second call finds null and throws instead of
    // touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mFlag = null;
    target.mContent = null;
    target.mStar = null;
    target.mEvents = null;
  }
}
