/*
 * Binds SettingsFragment's two RecyclerViews and wires three buttons to its click methods through
 * ButterKnife's DebouncingOnClickListener, which drops clicks that come in quick succession. The
 * button views are kept in fields so unbind can detach their listeners. The constructor must run
 * on the UI thread, and unbind may be called only once.
 */
package dk.garterex.garterex.screens.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  /**
   * These fields keep the clicked views so their listeners can be removed in unbind.
   */
  private View view2131361815;

  private View view2131361799;

  private View view2131361800;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // One local variable is reused for each button lookup, and each view is stored in its own
    // field right after the lookup.
    View view;
    target.favTeams = Utils.findRequiredViewAsType(source, R.id.fav_teams, "field 'favTeams'", RecyclerView.class);
    target.favTournaments = Utils.findRequiredViewAsType(source, R.id.fav_tournaments, "field 'favTournaments'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.action_manage_alerts, "method 'onManageAlertsClick'");
    view2131361815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onManageAlertsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_add_team, "method 'onAddTeamClick'");
    view2131361799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTeamClick();
      }
    });
    // The add-tournament button calls onAddTeamClick as well, matching the id array in the
    // fragment's @OnClick.
    view = Utils.findRequiredView(source, R.id.action_add_tournament, "method 'onAddTeamClick'");
    view2131361800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTeamClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favTeams = null;
    target.favTournaments = null;

    // Each listener captures target, so removing it before the field is dropped stops a surviving
    // view from keeping the fragment reachable.
    view2131361815.setOnClickListener(null);
    view2131361815 = null;
    view2131361799.setOnClickListener(null);
    view2131361799 = null;
    view2131361800.setOnClickListener(null);
    view2131361800 = null;
  }
}
