/*
 * Implements ButterKnife's Unbinder for OverviewFragment. The constructor looks up the events
 * RecyclerView in the inflated view and stores it. unbind nulls that field and the target
 * reference, so a second unbind throws IllegalStateException.
 */
package dk.garterex.garterex.screens.match.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class OverviewFragment_ViewBinding implements Unbinder {
  private OverviewFragment target;

  @UiThread
  public OverviewFragment_ViewBinding(OverviewFragment target, View source) {
    this.target = target;

    target.mListEvents = Utils.findRequiredViewAsType(source, R.id.events, "field 'mListEvents'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListEvents = null;
  }
}
