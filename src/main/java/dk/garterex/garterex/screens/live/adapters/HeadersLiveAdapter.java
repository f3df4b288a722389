/*
 * Adds sticky league headers above the event rows kept by EventsLiveAdapter. League data lives in
 * mItems, keyed by league id, and each row's league id picks both its header group and the
 * LeaguesItem shown in that header. When mShowFav, taken from showAll, is set, each change to the
 * league map rebuilds the favourites list from the user's favourite leagues, teams and events
 * before refreshing. Otherwise the rows are only refreshed.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.LeaguesItem;
import dk.garterex.garterex.screens.live.holders.FavViewHolder;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.views.CheckableImageView;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class HeadersLiveAdapter
        extends EventsLiveAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private SparseArray<LeaguesItem> mItems = new SparseArray<>();
    private boolean mShowFav;

    public HeadersLiveAdapter(
            RecyclerView recyclerView,
            boolean showAll,
            PublishSubject<EventsItem> launchSubject,
            PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> changeFavourite) {
        super(recyclerView, showAll, launchSubject, changeFavourite);
        mShowFav = showAll;
    }

    public HeadersLiveAdapter(RecyclerView recyclerView, boolean showAll, PublishSubject<EventsItem> launchSubject) {
        this(recyclerView, showAll, launchSubject, null);
    }

    /**
     * Neighbouring rows with the same id share one sticky header, so events group by league. A
     * null row maps to 0, and the favourites row at position 0 is forced to 0 whatever its league.
     */
    @Override
    public long getHeaderId(int position) {
        EventsItem item = getItem(position);
        if (item != null && position == 0 && item.isFavView()) return 0;
        return item != null ? item.getLeagueId() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_live_header, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The header is looked up by the row's league id in mItems. A league missing from the map
     * gives null, which init shows as a collapsed header.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventsItem eventsItem = getItem(position);
        if (eventsItem != null) {
            ((ViewHolder) holder).init(mItems.get(eventsItem.getLeagueId()), position);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Replaces the whole league map. With favourites shown, the favourites list is rebuilt from
     * the new map before the refresh.
     */
    public void setItems(SparseArray<LeaguesItem> items) {
        mItems = items;
        if (mShowFav) {
            changeFavourite();
        } else {
            super.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * The long id is cast to an int to match the map's keys, and an unknown league returns with
     * nothing stored. The league's id string must parse as an integer, or parseInt throws.
     */
    public void changeFavourite(long leagueId) {
        LeaguesItem leaguesItem = mItems.get((int) leagueId);
        if (leaguesItem == null) return;
        UserDataManagerRealm.getInstance()
                .addFavLeague(new Pair<>(Integer.parseInt(leaguesItem.getId()), leaguesItem.getName()));
        if (mShowFav) {
            changeFavourite();
        } else {
            // The league's rows lie at positions of their own, not at the league id.
            super.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty favourites list goes to addLeagueToFav and an empty one to tryToRemove. The rows
     * are refreshed either way.
     */
    public void changeFavourite() {
        List<LeaguesItem> items = initFavItems();
        if (items.size() > 0) {
            addLeagueToFav(items);
        } else {
            tryToRemove();
        }
        super.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    /**
     * Refreshes the rows without rebuilding favourites.
     */
    public void notifyData() {
        super.notifyDataSetChanged();
    }

    /**
     * The pair is not read, so any favourite change triggers a full rebuild.
     */
    public void changeFavourite(Pair<Integer, FavViewHolder.FavCategories> pair) {
        changeFavourite();
    }

    /**
     * Walks the map in key order. A favourite league is taken whole; otherwise getItemFavEvents is
     * asked for an item built from the league and the favourite teams and events, and null means
     * the league is skipped. Example: three leagues, one a favourite and two for which
     * getItemFavEvents returns one item and one null, yield two entries.
     */
    private List<LeaguesItem> initFavItems() {
        UserDataManagerRealm userData = UserDataManagerRealm.getInstance();
        List<LeaguesItem> fav = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            LeaguesItem leaguesItem = mItems.get(mItems.keyAt(i));
            if (userData.isFavouriteLeague(mItems.keyAt(i))) {
                fav.add(leaguesItem);
            } else {
                LeaguesItem item = LeaguesItem.getItemFavEvents(leaguesItem,
                        userData.getFavouriteTeams(),
                        userData.getFavouriteEvents());
                if (item != null) fav.add(item);
            }
        }
        return fav;
    }

    /**
     * The map is reset too, so a later addItems starts from no leagues.
     */
    @Override
    public void removeAll() {
        super.removeAll();
        mItems = new SparseArray<>();
    }

    /**
     * SparseArray.append adds the entry at the end when its key is larger than every key present,
     * and otherwise places it by key. A repeated league id replaces the earlier entry.
     */
    public void addItems(SparseArray<LeaguesItem> items) {
        for (int i = 0; i < items.size(); i++) {
            mItems.append(items.keyAt(i), items.valueAt(i));
        }
        if (mShowFav) {
            changeFavourite();
        } else {
            super.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.top)
        RelativeLayout mTop;
        @BindView(R.id.flag)
        AppCompatImageView mFlag;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.star)
        CheckableImageView mStar;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(LeaguesItem item, int pos) {
            // A header with no league collapses its top bar.
            if (item == null) {
                initBottom();
            } else {
                initTop(item);
            }
        }

        private void initBottom() {
            mTop.setVisibility(View.GONE);
        }

        /**
         * The star shows whether this league is a favourite now, read from user data on each bind.
         */
        private void initTop(LeaguesItem item) {
            mTop.setVisibility(View.VISIBLE);
            mContent.setText(item.getName());
            mStar.setVisibility(View.VISIBLE);
            boolean isFav = UserDataManagerRealm.getInstance().isFavouriteLeague(Integer.parseInt(item.getId()));
            mStar.setChecked(isFav);
            ImageUtils.loadDefaultImage(itemView.getContext(), mFlag, item.getCountryImage(), null);
        }
    }
}
