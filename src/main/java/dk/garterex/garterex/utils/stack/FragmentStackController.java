package dk.garterex.garterex.utils.stack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

import dk.garterex.garterex.app.App;

import java.util.Stack;

/**
 * Hosts one pager page per tab, each keeping its own stack of fragments, and reports the visible
 * fragment to the listener after each change.
 */
public class FragmentStackController {
    public static final int TAB1 = 0;
    public static final int TAB2 = 1;
    public static final int TAB3 = 2;
    public static final int TAB4 = 3;
    public static final int TAB5 = 4;
    public static final int NO_TAB = -1;

    private static final int PAGES_COUNT = 5;

    private final StackHolder mViewPager;
    private FragmentStackPagerAdapter adapter;

    private RootFragmentListener mRootFragmentListener;
    private int mCurrentTab;

    private SparseArray<Stack<Fragment>> mStacks;


    public FragmentStackController(int stackCount, RootFragmentListener rootFragmentListener, FragmentManager fragmentManager,
                                   final StackHolder viewPager) {
        this.mRootFragmentListener = rootFragmentListener;
        this.mViewPager = viewPager;

        mStacks = new SparseArray<>();
        for (int i = 0; i < stackCount; i++) {
            mStacks.put(i, new Stack<Fragment>());
        }

        // The adapter always gets PAGES_COUNT (5) pages whatever stackCount is, so valid tab
        // indices are 0..4. stackCount only sets the offscreen limit below.
        adapter = new FragmentStackPagerAdapter(fragmentManager, PAGES_COUNT);
        this.mViewPager.setAdapter(adapter);
        this.mViewPager.setOffscreenPageLimit(stackCount);
    }


    /**
     * Push fragment to the current tab
     *
     * @param fragment The fragment to be added to fragment stack
     */
    public void pushFragment(Fragment fragment) {
        // The overload below reports the change.
        pushFragment(mCurrentTab, fragment);

    }

    /**
     * Pushes onto the given tab, which need not be the current one, then reports the pushed
     * fragment.
     */
    private void pushFragment(int position, Fragment fragment) {
        adapter.push(fragment, position);
        mRootFragmentListener.fragmentChanged(fragment);
    }


    /**
     * Switch to selected fragment stack tab.
     */
    public void switchTab(int tab) {
        // The current tab is set first so that every later call without an index targets this tab.
        mCurrentTab = tab;
        mViewPager.setCurrentItem(tab, false);
        // The root is requested on every switch but is used only when the tab's stack is still
        // empty.
        Fragment root = mRootFragmentListener.getRootFragment(tab);

        // The first visit to a tab lazily pushes its root.
        if (adapter.getStackSize(tab) == 0) {
            pushFragment(tab, root);

        } else if (adapter.getStackSize(tab) == 1 && (tab == TAB5 || (tab == TAB3 && App.Flavor.isGarteRex()))) {
            // With only the root on TAB5, or on TAB3 in the garterex flavor, the root's view is
            // rebuilt instead of shown as it was.
            refresh();

        } else {
            mRootFragmentListener.fragmentChanged(adapter.current(tab));
        }
    }

    /**
     * Gets current active tab
     *
     * @return tab index {@link #TAB1} {@link #TAB2}
     */
    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Return number of fragments in the stack of a current tab.
     */
    public int getCurrentTabStackSize() {
        return adapter.getStackSize(mCurrentTab);
    }

    /**
     * Pop the last fragment going back to the root
     */
    public void popFragment() {

        // When only the root remains nothing is popped, and the listener receives null.
        Fragment fragment = adapter.popFragment(mCurrentTab);
        mRootFragmentListener.fragmentChanged(fragment);

    }

    /**
     * Pop the last fragment going back to the root, re-attaching the revealed fragment
     */
    public void popFragmentWithDetach() {

        Fragment fragment = adapter.popFragmentWithDetach(mCurrentTab);
        mRootFragmentListener.fragmentChanged(fragment);

    }

    /**
     * Start a controller with a specific tab, after a short delay.
     */
    public void start(final int tab) {
        // The 100 ms delay gives the pager's page fragments a chance to attach before child
        // transactions run on them.
        mViewPager.postDelayed(() -> switchTab(tab), 100);
    }

    public void start(final int tab, final Fragment fragment) {
        mViewPager.postDelayed(() -> {
            // The tab is switched first so that the fragment lands on top of that tab's root.
            switchTab(tab);
            pushFragment(fragment);
        }, 100);
    }

    /**
     * Keeps only the root and does not notify the listener.
     */
    public void clearStack() {
        adapter.clearStack(mCurrentTab);
    }

    public void replace(Fragment fragment) {
        adapter.replace(fragment, mCurrentTab);
        mRootFragmentListener.fragmentChanged(fragment);
    }

    private void refresh() {
        Fragment fragment = adapter.refresh(mCurrentTab);
        mRootFragmentListener.fragmentChanged(fragment);
    }

    /**
     * Simple interface to return the root fragments of each tab
     */
    public interface RootFragmentListener {
        /**
         * Called with a tab index from 0 to 4.
         */
        Fragment getRootFragment(int index);

        void fragmentChanged(Fragment fragment);
    }

}
