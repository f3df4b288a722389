/*
 * Runs the app's bottom tab bar and content area, with one fragment stack per tab managed by a
 * FragmentStackController. onCreate binds the views, builds one tab per tab_name entry and starts
 * the controller on tab 0. Tab taps go through switchTab, which recolors icons and tells the
 * controller to switch. The controller calls back getRootFragment for each tab's root and
 * fragmentChanged to pick the status bar style. Notification intents open a MatchFragment on tab
 * 0, and back presses pop the current tab's stack until only its root is left.
 */
package dk.garterex.garterex.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.BuildConfig;
import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseActivity;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.screens.feed.FeedListFragment;
import dk.garterex.garterex.screens.live.LiveMainFragment;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.notifications.NotificationsFragment;
import dk.garterex.garterex.screens.settings.SettingsFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsSimpleFragment;
import dk.garterex.garterex.screens.tutorial.TutorialFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.ViewUtils;
import dk.garterex.garterex.utils.stack.FragmentStackController;
import dk.garterex.garterex.utils.stack.StackHolder;
import dk.garterex.garterex.web.AnalyticsManager;

public class MainActivity extends BaseActivity implements BaseFragment.FragmentNavigation,
        FragmentStackController.RootFragmentListener {

    @BindView(R.id.bottom_tab_layout) TabLayout bottomTabLayout;
    @BindView(R.id.content_frame) StackHolder mContentFrame;
    /**
     * One tab is built per entry, and the length sizes the controller, so it must not exceed the
     * five icons in mTabIconsSelected or the five indexes getRootFragment knows.
     */
    @BindArray(R.array.tab_name) String[] TABS;

    private FragmentStackController mNavController;

    /**
     * Indexed by tab position in getTabView, so the order must match the tab_name array and
     * getRootFragment's cases.
     */
    private int[] mTabIconsSelected = {
            R.drawable.ic_feed_active,
            R.drawable.ic_livescore,
            R.drawable.ic_statistik,
            R.drawable.ic_notifications,
            R.drawable.ic_settings
    };

    /**
     * Static so it can be read without an instance; it is true only between onResume and onPause.
     */
    public static boolean isActive = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.isRunning = true;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first added tab fires no callback that would reach the still-null controller.
        initTab();

        mNavController = new FragmentStackController(TABS.length, this, getSupportFragmentManager(), mContentFrame);
        mNavController.start(0);
        // Tab 0's icon is colored here because no selection callback ran for it.
        changeTabIconColor(0, R.color.white);

        // The main tutorial is shown when the flag stored in UserDataManagerRealm is false.
        if(!UserDataManagerRealm.getInstance().getWatchingTutorialSwipe()) {
            showTutorial(TutorialFragment.Tutorial.MAIN);
        }

        // Handled last, so the tabs and the controller already exist when a notification intent
        // opens a match.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity go through the same handling as the launch
        // intent.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if(intent != null
            && intent.getExtras() != null) {

            // Only the new_event string extra is acted on; intents without extras, or without that
            // key, change nothing.
            String newEventId = intent.getExtras().getString("new_event");
            if(newEventId != null) {
                AnalyticsManager.Companion.getInstance().trackEvent(this,
                        "openedAppFromEventNotification",
                        null);
                // Opening from an event notification shows that match on the first tab, which the
                // tab bar then shows as chosen.
                if (bottomTabLayout.getSelectedTabPosition() != 0) bottomTabLayout.getTabAt(0).select();
                mNavController.start(0, MatchFragment.newInstance(newEventId));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void fragmentChanged(Fragment fragmentShowing) {
        // Fragments that are not BaseFragment count as not dark, so they get the light status bar.
        boolean isDarkBackground = fragmentShowing instanceof BaseFragment ?
                ((BaseFragment) fragmentShowing).isStatusBarDark() : false;

        if(isDarkBackground) {
            ViewUtils.clearLightStatusBar(this);
        } else {
            ViewUtils.setLightStatusBar(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void pushFragment(Fragment fragment) {
        // The null check covers calls that arrive before onCreate has built the controller.
        if (mNavController != null) {
            mNavController.pushFragment(fragment);
        }
    }

    @Override
    public Fragment getRootFragment(int index) {
        // Called by the controller for each tab's root. The index follows the tab order, so 1
        // gives LiveMainFragment.
        switch (index) {
            case 0:
                return FeedListFragment.newInstance();
            case 1:
                return LiveMainFragment.newInstance();
            case 2:
                switch (BuildConfig.FLAVOR) {
                    case "garterex":
                        return StatisticsFragment.newInstance();
                    case "tjekfodbold":
                    case "tipsbladet":
                    case "clbold":
                        return StatisticsSimpleFragment.newInstance();
                }
                // Unknown flavors fall through to the notifications tab
            case 3:
                return NotificationsFragment.newInstance();
            case 4:
                return SettingsFragment.newInstance();
        }
        // Reached for any index outside 0 to 4.
        throw new IllegalStateException("Need to send an index that we know");
    }

    private void initTab() {
        if (bottomTabLayout != null) {
            for (int i = 0; i < TABS.length; i++) {
                bottomTabLayout.addTab(bottomTabLayout.newTab());
                TabLayout.Tab tab = bottomTabLayout.getTabAt(i);
                if (tab != null)
                    tab.setCustomView(getTabView(i));
            }
        }

        if (bottomTabLayout != null) {
            bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    switchTab(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting clears that tab's stack first. switchTab with the same position
                    // then turns the icon unchecked and back to white, and switches to the tab
                    // again.
                    mNavController.clearStack();
                    switchTab(tab.getPosition());
                }
            });
        }
    }

    private void switchTab(int position) {
        // The current tab is read before the controller is told to switch, so the tab being left
        // is the one given the unchecked color.
        changeTabIconColor(mNavController.getCurrentTab(), R.color.menu_unchecked);
        changeTabIconColor(position, R.color.white);
        mNavController.switchTab(position);
    }

    private void changeTabIconColor(int tabPosition, int color) {
        TabLayout.Tab tab = bottomTabLayout.getTabAt(tabPosition);
        // Tabs without a custom view are skipped instead of failing.
        if (tab == null || tab.getCustomView() == null)
            return;
        AppCompatImageView icon = tab.getCustomView().findViewById(R.id.tab_icon);
        icon.setColorFilter(getResources().getColor(color));
    }

    private View getTabView(int position) {
        // Inflated with no parent, because TabLayout attaches the view through setCustomView.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_bottom, null);
        AppCompatImageView icon = view.findViewById(R.id.tab_icon);
        icon.setImageResource(mTabIconsSelected[position]);
        TextView text = view.findViewById(R.id.tab_text);
        text.setText(TABS[position]);
        return view;
    }

    @Override
    public void deleteCurrentFragment() {
    }

    public void replaceFragmentCurrentStack(BaseFragment fragment) {
        try {
            if (mNavController != null) {
                // Any exception from replace is printed and swallowed, so the caller is not told
                // that the replacement failed.
                mNavController.replace(fragment);
            }
        } catch( Exception ex) {
            ex.printStackTrace();
        }
    }

    public void addFragmentCurrentStack(BaseFragment fragment) {
        if (mNavController != null) {
            mNavController.pushFragment(fragment);
        }
    }

    public void showTutorial(TutorialFragment.Tutorial tutorial) {
        // Added to tutorial_frame on top of the tab content instead of being pushed on a tab
        // stack; the TAG lets it be looked up later.
        getSupportFragmentManager().beginTransaction().add(R.id.tutorial_frame,
                TutorialFragment.newInstance(tutorial), TutorialFragment.TAG).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared UserDataManagerRealm instance when this activity is destroyed.
        UserDataManagerRealm.getInstance().close();
        App.isRunning = false;
    }

    public void onBackPressedUpdate() {
        // Unlike onBackPressed, this pops with popFragmentWithDetach whenever the tab holds more
        // than its root.
        if (mNavController.getCurrentTabStackSize() == 1) {
            super.onBackPressed();
        } else {
            mNavController.popFragmentWithDetach();
        }
    }

    @Override
    public void onBackPressed() {
        // A stack of one holds only the tab's root, so back goes to the superclass handling. For
        // example, tab 1 holding its root plus a match has size 2 and pops with popFragment.
        if (mNavController.getCurrentTabStackSize() == 1) {
            super.onBackPressed();
        } else if (mNavController.getCurrentTabStackSize() == 2) {
            int currentTab = mNavController.getCurrentTab();
            // Returning to the root of tab 4, or of tab 2 in the garterex flavor, uses
            // popFragmentWithDetach. Every other pop uses popFragment.
            if(currentTab == FragmentStackController.TAB5 ||
                    (currentTab == FragmentStackController.TAB3 && App.Flavor.isGarteRex())) {
                mNavController.popFragmentWithDetach();
            } else {
                mNavController.popFragment();
            }
        } else {
            mNavController.popFragment();
        }
    }
}
