/*
 * Sets LeagueTableFragment's two view fields from the inflated layout when it is constructed, and
 * sets both back to null on unbind. The fragment gets this binding from ButterKnife.bind and
 * unbinds it in onDestroyView.
 */
package dk.garterex.garterex.screens.match.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the table and the wait overlay of LeagueTableFragment.
 */
public class LeagueTableFragment_ViewBinding implements Unbinder {
  private LeagueTableFragment target;

  @UiThread
  public LeagueTableFragment_ViewBinding(LeagueTableFragment target, View source) {
    this.target = target;

    target.mStat = Utils.findRequiredViewAsType(source, R.id.stat, "field 'mStat'", RecyclerView.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueTableFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so each binding is released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStat = null;
    target.mWaitContainer = null;
  }
}
