package dk.garterex.garterex.screens.match.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dk.garterex.garterex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The match screen's pages with their titles, in the order they were added. A new adapter on the
 * same pager shows new pages, as each refresh needs.
 */
public class MatchPagerAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public MatchPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public List<String> getTitleList() {
        return mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
