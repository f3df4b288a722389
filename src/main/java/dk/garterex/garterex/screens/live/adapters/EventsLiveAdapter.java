/*
 * Backs a list of live events with three row kinds: an optional favourites header at position 0,
 * regular team-score rows and a trailing loader footer. Rows come in through add and addAll. The
 * header is inserted by the constructor, when isFavourite is set and the user has any favourite
 * leagues, teams or events, and by addLeagueToFav; tryToRemove takes it out. isFooterAdded and
 * footerPosition track the footer, so adding or removing the header shifts its index. Event opens
 * and favourite toggles travel through the two subjects passed to the constructor.
 */
package dk.garterex.garterex.screens.live.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.LeaguesItem;
import dk.garterex.garterex.screens.live.holders.FavViewHolder;
import dk.garterex.garterex.screens.live.holders.TeamScoreHolder;
import dk.garterex.garterex.user.UserDataManagerRealm;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class EventsLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FAVOURITE = 0;
    private static final int REGULAR = 1;
    private static final int FOOTER_ITEM = 2;
    private List<EventsItem> mItems;
    private PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> mClickFavSubject;
    private PublishSubject<EventsItem> mOpenEventSubject;
    private View mViewFav;
    private RecyclerView mRecyclerView;
    private boolean isFooterAdded = false;
    /**
     * Only meaningful while isFooterAdded is true.
     */
    private int footerPosition = 0;

    EventsLiveAdapter(RecyclerView recyclerView, boolean isFavourite, PublishSubject<EventsItem> openEventSubject, PublishSubject<Pair<Integer,
            FavViewHolder.FavCategories>> clickFavSubject) {
        mOpenEventSubject = openEventSubject;
        mClickFavSubject = clickFavSubject;
        mItems = new ArrayList<>();
        mRecyclerView = recyclerView;
        if (isFavourite) {
            UserDataManagerRealm userData = UserDataManagerRealm.getInstance();
            addFavouriteLeagueItem(userData.getFavouriteLeagues().size() + userData.getFavouriteTeams().size() + userData.getFavouriteEvents().size());
        }
    }

    public void addFooter() {
        // A footer needs more than one row already present, and is never added twice.
        if (isFooterAdded || getItemCount() <= 1) {
            return;
        }

        // getItemViewType classifies a row with a null id as the footer, and this new EventsItem
        // relies on that.
        add(new EventsItem());
        // Example: with 5 rows the footer is appended as row 5, so footerPosition becomes 5.
        footerPosition = getItemCount() - 1;
        isFooterAdded = true;
    }

    public void removeFooter() {
        if (!isFooterAdded) {
            return;
        }

        remove(footerPosition);
        isFooterAdded = false;
    }

    private void remove(int index) {
        mItems.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is checked for the header flag.
        if (position == 0 && mItems.get(0).isFavView()) {
            return FAVOURITE;
        }

        if (mItems.get(position).getId() == null) {
            return FOOTER_ITEM;
        }

        return REGULAR;
    }

    EventsItem getItem(int position) {
        if (getItemCount() > 0) {
            return mItems.get(position);
        }

        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case FAVOURITE:
                mViewFav = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.item_fav, parent, false);
                return new FavViewHolder(mViewFav, mOpenEventSubject, mClickFavSubject);

            // REGULAR and any unknown type share the team-score layout; FOOTER_ITEM has its own
            // case further down the switch.
            case REGULAR:
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_team_score, parent, false);
                return new TeamScoreHolder(view);

            case FOOTER_ITEM:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_loader, parent, false);
                return new FooterHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not bound here; addLeagueToFav fills the header's content
        // through its holder.
        switch (holder.getItemViewType()) {
            case FAVOURITE:
                break;

            case REGULAR:
                ((TeamScoreHolder) holder).init(mItems.get(position), mOpenEventSubject, mClickFavSubject);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void add(EventsItem line) {
        mItems.add(line);
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<EventsItem> lines) {
        mItems.addAll(lines);
        // The start index is the old size: adding 3 items to 4 rows reports an insertion of 3 at
        // index 4.
        notifyItemRangeInserted(mItems.size() - lines.size(), lines.size());
    }

    private void addFavouriteLeagueItem(int count) {
        // Returns when count is 0 or less, or when a header already sits at row 0, so this method
        // never adds a second header.
        if (count <= 0 || mItems.size() != 0 && mItems.get(0).isFavView()) {
            return;
        }

        mItems.add(0, new EventsItem(true));
        // The footer moves down one row when the header is inserted above it.
        if (isFooterAdded) footerPosition++;
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    void addLeagueToFav(List<LeaguesItem> leagues) {
        if (mRecyclerView == null) {
            return;
        }

        // If there is no fav - tab
        addFavouriteLeagueItem(leagues.size());
        // With no leagues and no header there is nothing to show or clear.
        if (mItems.isEmpty() || !mItems.get(0).isFavView()) {
            return;
        }

        // The holder is looked up on every call, since the header's holder can be recycled.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);

        // When the header's holder is found, its favourites are cleared and rebuilt from the given
        // leagues.
        if (viewHolder instanceof FavViewHolder) {

            FavViewHolder holder = (FavViewHolder) viewHolder;
            holder.clear();
            for (LeaguesItem item : leagues) {
                holder.addFav(this, item);
            }

        } else {

            // Wait for layout, while the list is still on screen
            mRecyclerView.postDelayed(() -> {
                // Retries every 50 ms until the holder appears or the list is detached.
                if (mRecyclerView.isAttachedToWindow()) addLeagueToFav(leagues);
            }, 50);

        }

    }

    void tryToRemove() {
        if (mRecyclerView == null) {
            return;
        }

        if (mItems.size() != 0 && mItems.get(0).isFavView()) {
            remove(0);
            // Removing the header moves the footer up one row.
            if (isFooterAdded) footerPosition--;
        }
    }

    public void removeAll() {
        // Clearing drops the header and the footer as well; footerPosition keeps its value but is
        // ignored while isFooterAdded is false.
        mItems.clear();
        isFooterAdded = false;
        notifyDataSetChanged();
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
