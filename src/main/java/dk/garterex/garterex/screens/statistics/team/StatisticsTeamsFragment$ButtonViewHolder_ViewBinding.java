/*
 * Sets the holder's one field from the row view when it is constructed and clears it on unbind.
 * mTitle is bound to the view with id action_manage_alerts, not to a view named title, so changing
 * that id in the layout breaks the binding.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sdsmdg.harjot.longshadows.LongShadowsTextView;

import dk.garterex.garterex.R;

/**
 * Binds the views of a StatisticsTeamsFragment.ButtonViewHolder. A missing id or wrong view type throws
 * while binding.
 */
public class StatisticsTeamsFragment$ButtonViewHolder_ViewBinding implements Unbinder {
  private StatisticsTeamsFragment.ButtonViewHolder target;

  @UiThread
  public StatisticsTeamsFragment$ButtonViewHolder_ViewBinding(StatisticsTeamsFragment.ButtonViewHolder target, View source) {
    // Stored so unbind knows which holder to clear. A null target marks this binding as already
    // released.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_manage_alerts, "field 'mTitle'", LongShadowsTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsTeamsFragment.ButtonViewHolder target = this.target;
    // The second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
