/*
 * Attaches and detaches the three views of the header row holder in HeadersStatisticsAdapter: the
 * constructor finds the flag image, the content text and the top layout inside the given view and
 * stores them in the holder's fields, and unbind sets those fields back to null.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class HeadersStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeadersStatisticsAdapter.ViewHolder target;

  @UiThread
  public HeadersStatisticsAdapter$ViewHolder_ViewBinding(HeadersStatisticsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required lookups, so a layout without one of these ids, or with a different view
    // type under it, fails here instead of leaving a null field.
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadersStatisticsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind call fails the
    // check above instead of clearing the fields again.
    this.target = null;

    target.mFlag = null;
    target.mContent = null;
    target.mTop = null;
  }
}
