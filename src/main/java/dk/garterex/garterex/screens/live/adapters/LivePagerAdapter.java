/*
 * Supplies the pages of the live screen: history page 0 at position 0, the live page at 1 and
 * history page 1 at 2. The page count and titles come from a string array.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.screens.live.pages.HistoryPageFragment;
import dk.garterex.garterex.screens.live.pages.LivePageFragment;

import java.util.Objects;

public class LivePagerAdapter extends FragmentPagerAdapter {

    /**
     * Read from the app context when the adapter is created. requireNonNull throws if that context
     * is not yet set.
     */
    private String[] pageTitles = Objects.requireNonNull(App.getAppContext()).getResources()
            .getStringArray(R.array.live_pages);

    public LivePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HistoryPageFragment.newInstance(0);
        } else if (position == 1) {
            return LivePageFragment.newInstance();
        } else if (position == 2) {
            return HistoryPageFragment.newInstance(1);
        } else return null;
    }

    @Override
    public int getCount() {
        return pageTitles.length;
    }

    /**
     * Returning POSITION_NONE makes the pager treat each page as changed on notifyDataSetChanged,
     * so it removes and re-adds the pages rather than keeping them in place.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
