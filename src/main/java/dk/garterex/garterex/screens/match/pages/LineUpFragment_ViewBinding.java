/*
 * Sets LineUpFragment's home and guest columns from the inflated layout when it is constructed. On
 * unbind it sets both to null and forgets the fragment.
 */
package dk.garterex.garterex.screens.match.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the two line-up columns of LineUpFragment.
 */
public class LineUpFragment_ViewBinding implements Unbinder {
  private LineUpFragment target;

  @UiThread
  public LineUpFragment_ViewBinding(LineUpFragment target, View source) {
    this.target = target;

    target.mHomeLineup = Utils.findRequiredViewAsType(source, R.id.home_lineup, "field 'mHomeLineup'", LinearLayout.class);
    target.mGuestLineup = Utils.findRequiredViewAsType(source, R.id.guest_lineup, "field 'mGuestLineup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineUpFragment target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeLineup = null;
    target.mGuestLineup = null;
  }
}
