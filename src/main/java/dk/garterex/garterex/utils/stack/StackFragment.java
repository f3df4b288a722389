/*
 * Each instance is one tab page that keeps its own back stack of child fragments and shows the top
 * one in R.id.container through the child fragment manager. The Stack mFragments is the record
 * callers query for size and current fragment, and push, replace, pop and clearStack keep it in
 * step with the child transactions. Pushing first samples heap use and may set the app-wide
 * low-memory flag, which a successful pop clears again.
 */
package dk.garterex.garterex.utils.stack;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;

import java.util.Stack;

public class StackFragment extends Fragment {

    private static final float LOW_MEMORY_THRESHOLD_PERCENT = 10f;
    private Stack<Fragment> mFragments = new Stack<>();


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stack, container, false);
    }

    public void push(Fragment fragment) {
        checkAppMemory();
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Slide animations are set only when two or more fragments are already recorded, so
            // the first two pushes appear without them.
            if (mFragments.size() > 1) {
                ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
            }
            // A fragment not yet added is stacked and given a back-stack entry named from its tag
            // and the new depth; an already added one is only shown again via replace, and the
            // record stays unchanged.
            if (!fragment.isAdded()) {
                ft.add(R.id.container, fragment);
                mFragments.push(fragment);
                ft.addToBackStack(fragment.getTag() + mFragments.size());
            } else {
                ft.replace(R.id.container, fragment);
            }
            ft.commit();
            // After a commit the loading placeholder in the page layout is hidden; with no view
            // yet it is left alone.
            hideProgressPlaceHolder();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // If the transaction fails, the entry this push recorded is dropped and the whole push
            // is retried every 2 s until it succeeds.
            if (!mFragments.empty() && !fragment.isAdded() && mFragments.peek() == fragment) {
                mFragments.pop();
            }
            // retry later, the fragment manager may not be ready yet
            new Handler().postDelayed(() -> StackFragment.this.push(fragment), 2000);
        }
    }

    private void hideProgressPlaceHolder() {
        View view = getView();
        if (view != null) {
            View progress = view.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
        }
    }

    public void replace(Fragment fragment) {
        try {
            // The top record is swapped first; if the new fragment is already added, no
            // transaction is committed.
            mFragments.pop();
            mFragments.push(fragment);
            if (fragment.isAdded()) {
                return;
            }

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (mFragments.size() > 1) {
                ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_left, R.anim.exit_to_right);
            }
            ft.replace(R.id.container, fragment);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            new Handler().postDelayed(() -> StackFragment.this.replace(fragment), 2000);
        }
    }

    public int getStackSize() {
        return mFragments.size();
    }

    public Fragment popFragment() {
        return popFragment(false);
    }
    public Fragment popFragmentWithDetach() {
        return popFragment(true);
    }

    public Fragment popFragment(boolean detach) {
        // With only the root or nothing recorded this returns null and commits nothing; otherwise
        // the result is the fragment just below the removed top, which becomes current.
        if (mFragments.size() > 1) {
            Fragment fragment = mFragments.elementAt(mFragments.size() - 2);
            Fragment lastFragment = mFragments.pop();

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (mFragments.size() > 0) {
                ft.setCustomAnimations(0, R.anim.exit_to_right);
            }
            ft.remove(lastFragment).commitNowAllowingStateLoss();
            ft.replace(R.id.container, fragment);
            if(detach){
                ft.detach(fragment);
                ft.attach(fragment);
            }
            ft.commitAllowingStateLoss();
            // A successful pop clears the low-memory flag that checkAppMemory may have set.
            App.setIsMemoryOut(false);
            return fragment;
        }
        return null;
    }

    public Fragment refreshFragment() {
        try {
            // Detaching and reattaching the top fragment in one transaction makes it build its
            // view again; a failed commit gives null instead of a retry.
            Fragment fragment = mFragments.peek();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.detach(fragment);
            ft.attach(fragment);
            ft.commit();
            return fragment;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps only the bottom fragment, shows it in the container and resets the record to that
     * single entry; with one entry or fewer nothing changes.
     */
    public void clearStack() {
        if (mFragments.size() > 1) {
            Fragment first = mFragments.get(0);
            mFragments.pop();

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (mFragments.size() > 0) {
                ft.setCustomAnimations(0, R.anim.exit_to_right);
            }
            ft.replace(R.id.container, first).commit();

            mFragments.clear();
            mFragments.push(first);
        }
    }

    public void handleLowMemory() {
        App.setIsMemoryOut(true);
    }

    public void checkAppMemory() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        // Compares the heap already claimed with the maximum the runtime allows, e.g. 240 MB
        // claimed of 256 MB gives (1 − 0.9375) × 100 = 6.25, which is at most 10 and so sets the
        // flag.
        float unclaimedMemoryPercent = (1 - ((float) Runtime.getRuntime().totalMemory() / maxMemory)) * 100;
        Log.d("MEMORY", "checkAppMemory: " + unclaimedMemoryPercent + ", stack size: " + getStackSize());
        if (unclaimedMemoryPercent <= LOW_MEMORY_THRESHOLD_PERCENT) {
            handleLowMemory();
        }
    }

    /**
     * Stack.peek throws EmptyStackException when nothing has been pushed yet.
     */
    public Fragment getCurrentFragment() {
        return mFragments.peek();
    }
}
