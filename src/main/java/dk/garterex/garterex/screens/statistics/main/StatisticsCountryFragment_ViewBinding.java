/*
 * Assigns the eight views of a StatisticsCountryFragment by id and routes clicks on the back
 * button to actionBackClick. unbind sets the view fields back to null and removes the click
 * listener, and it may run only once per binding.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsCountryFragment_ViewBinding implements Unbinder {
  private StatisticsCountryFragment target;

  private View viewActionBack;

  @UiThread
  public StatisticsCountryFragment_ViewBinding(final StatisticsCountryFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the inflated layout or the
    // view has another type.
    target.mLeaguesList = Utils.findRequiredViewAsType(source, R.id.leagues, "field 'mLeaguesList'", RecyclerView.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageLogo'", AppCompatImageView.class);
    target.mTeamTitle = Utils.findRequiredViewAsType(source, R.id.team_title, "field 'mTeamTitle'", TextView.class);
    target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", RelativeLayout.class);
    target.mTeamTitleToolbar = Utils.findRequiredViewAsType(source, R.id.team_title_toolbar, "field 'mTeamTitleToolbar'", TextView.class);
    // The back button is kept in viewActionBack so that unbind can detach its listener later. The
    // target has no field for it.
    view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBackClick'");
    viewActionBack = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another one, so
    // quick repeated taps call actionBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsCountryFragment target = this.target;
    // The target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaguesList = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mWaitContainer = null;
    target.mImageLogo = null;
    target.mTeamTitle = null;
    target.mTitleContainer = null;
    target.mTeamTitleToolbar = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
