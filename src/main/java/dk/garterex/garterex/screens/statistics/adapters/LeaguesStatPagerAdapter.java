package dk.garterex.garterex.screens.statistics.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import dk.garterex.garterex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a league's table (total, home, away) with their titles.
 */
public class LeaguesStatPagerAdapter extends FragmentStatePagerAdapter {
    private final List<BaseFragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public LeaguesStatPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(BaseFragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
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
