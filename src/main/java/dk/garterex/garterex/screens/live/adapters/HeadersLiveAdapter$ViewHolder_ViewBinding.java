/*
 * Connects the four header views of HeadersLiveAdapter.ViewHolder to their layout ids and later
 * releases them. The constructor looks up each view in source by id and stores it, cast to its
 * type, in the holder's field, and unbind clears those fields once.
 */
package dk.garterex.garterex.screens.live.adapters;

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

public class HeadersLiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadersLiveAdapter.ViewHolder target;

  @UiThread
  public HeadersLiveAdapter$ViewHolder_ViewBinding(HeadersLiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or of another type, makes the
    // constructor fail instead of leaving a null field.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", CheckableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadersLiveAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mFlag = null;
    target.mContent = null;
    target.mStar = null;
  }
}
