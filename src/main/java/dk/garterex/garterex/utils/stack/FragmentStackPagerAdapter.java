/*
 * Holds a fixed set of StackFragment pages, one per tab index, created once in the constructor,
 * and forwards every stack operation to the page at the given position. Because getItem hands back
 * the same instance each time, the stack a caller pushes onto is the same page the pager shows.
 */
package dk.garterex.garterex.utils.stack;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

public class FragmentStackPagerAdapter extends FragmentPagerAdapter {

    private final SparseArray<StackFragment> mFragmentList = new SparseArray<>();

    public FragmentStackPagerAdapter(FragmentManager fm, int pagesCount) {
        super(fm);
        for (int i = 0; i < pagesCount; i++) {
            mFragmentList.put(i, new StackFragment());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the pagesCount given to the constructor and does not change
        // afterwards.
        return mFragmentList.size();
    }

    /**
     * Position and tab are the same index here; both select a page created in the constructor.
     */
    public void push(Fragment fragment, int currentTab) {
        mFragmentList.get(currentTab)
                .push(fragment);
    }

    public int getStackSize(int tab) {
        return mFragmentList.get(tab)
                .getStackSize();
    }

    public Fragment popFragment(int position) {
        return mFragmentList.get(position)
                .popFragment();
    }

    public Fragment popFragmentWithDetach(int position) {
        return mFragmentList.get(position)
                .popFragmentWithDetach();
    }

    public void clearStack(int position) {
        mFragmentList.get(position)
                .clearStack();
    }

    public void replace(Fragment fragment, int position) {
        mFragmentList.get(position).replace(fragment);
    }

    public Fragment refresh(int position) {
        return mFragmentList.get(position).refreshFragment();
    }

    public Fragment current(int position) {
        return mFragmentList.get(position).getCurrentFragment();
    }
}
