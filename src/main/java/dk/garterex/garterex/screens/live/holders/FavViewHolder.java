/*
 * Holds a container that receives one league block per favourite league, and clear empties it. The
 * two subjects given to the constructor are passed on to every FavLeagueViewHolder it creates.
 * FavCategories tags each favourite click as a league or an event.
 */
package dk.garterex.garterex.screens.live.holders;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.LeaguesItem;

import io.reactivex.subjects.PublishSubject;

public class FavViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.container)
    LinearLayout mContainer;

    public enum FavCategories {
        LEAGUE, EVENT
    }

    private PublishSubject<EventsItem> mOpenEventSubject;
    private final PublishSubject<Pair<Integer, FavCategories>> mClickFavSubject;

    public FavViewHolder(View v, PublishSubject<EventsItem> eventSubject, PublishSubject<Pair<Integer, FavCategories>> clickFavSubject) {
        super(v);
        mOpenEventSubject = eventSubject;
        mClickFavSubject = clickFavSubject;
        ButterKnife.bind(this, v);
    }

    /**
     * addFav only appends, so without a clear first, a rebind stacks new blocks on top of the
     * earlier ones.
     */
    public void clear() {
        mContainer.removeAllViews();
    }

    /**
     * The new FavLeagueViewHolder is not kept in a field. Its inflated view stays reachable
     * through mContainer.
     */
    public void addFav(RecyclerView.Adapter adapter, LeaguesItem leaguesItem) {
        View leagueView = BaseHolder.bind(mContainer.getContext(), mContainer, R.layout.item_live_header_fav);
        new FavLeagueViewHolder(leagueView, mOpenEventSubject, mClickFavSubject).init(leaguesItem);
        mContainer.addView(leagueView);
    }

}
