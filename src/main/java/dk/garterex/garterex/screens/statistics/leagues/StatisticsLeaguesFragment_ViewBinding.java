/*
 * Connects StatisticsLeaguesFragment to its layout. The constructor looks up each view by id in
 * source, stores it in the matching fragment field and wires the back button to actionBackClick.
 * unbind reverses this by clearing the fields and the click listener. The fragment calls it in
 * onDestroyView through the Unbinder that ButterKnife.bind returns.
 */
package dk.garterex.garterex.screens.statistics.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class StatisticsLeaguesFragment_ViewBinding implements Unbinder
{
    private StatisticsLeaguesFragment target;

    /**
     * Keeps the back button view so that unbind can remove its click listener.
     */
    private View view2131361801;

    @UiThread
    public StatisticsLeaguesFragment_ViewBinding(final StatisticsLeaguesFragment target, View source)
    {
        this.target = target;

        View view;
        // Each lookup needs the view to exist in source with the given type; the string names the
        // field in the error raised otherwise.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
        target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
        target.mLeagueTitle = Utils.findRequiredViewAsType(source, R.id.league_title, "field 'mLeagueTitle'", TextView.class);
        target.mLeagueTitleToolbar = Utils.findRequiredViewAsType(source, R.id.league_title_toolbar, "field 'mLeagueTitleToolbar'", TextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", RelativeLayout.class);
        target.mWaitContainer = Utils.findRequiredViewAsType(source, R.id.wait_container, "field 'mWaitContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.action_back, "method 'actionBackClick'");
        view2131361801 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls actionBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.actionBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        StatisticsLeaguesFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mToolbarLayout = null;
        target.mAppBar = null;
        target.mLeagueTitle = null;
        target.mLeagueTitleToolbar = null;
        target.mTabs = null;
        target.mPager = null;
        target.mTitleContainer = null;
        target.mWaitContainer = null;

        // Detaching the listener drops the reference to the fragment that the anonymous listener
        // captured.
        view2131361801.setOnClickListener(null);
        view2131361801 = null;
    }
}
