/*
 * Sets the holder's mDate from the date_item view under the given root, and fails if that view is
 * missing or is not a CheckableDate. unbind clears mDate again, and a second unbind throws because
 * target is already null.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CheckableDate;

public class DaysAdapter$DaysHolder_ViewBinding implements Unbinder {
  private DaysAdapter.DaysHolder target;

  @UiThread
  public DaysAdapter$DaysHolder_ViewBinding(DaysAdapter.DaysHolder target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.date_item, "field 'mDate'", CheckableDate.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaysAdapter.DaysHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
  }
}
