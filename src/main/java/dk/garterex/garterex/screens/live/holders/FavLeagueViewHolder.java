/*
 * Fills one favourite-league block: a header with the league name, country flag and star, followed
 * by one row per event of the league. Rows are inflated into the events container and bound by
 * TeamFavEventHolder. The header star and every row share the two subjects passed to the
 * constructor, so event taps and favourite clicks flow to one place. ButterKnife binds the views
 * in the constructor, which must happen before init.
 */
package dk.garterex.garterex.screens.live.holders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.LeaguesItem;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.views.CheckableImageView;

import io.reactivex.subjects.PublishSubject;

public class FavLeagueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.flag)
    AppCompatImageView mFlag;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.star)
    CheckableImageView mStar;
    @BindView(R.id.events)
    LinearLayout mEvents;

    /**
     * Maps each event id to the child index its row takes in mEvents. The put runs before addView,
     * so getChildCount still equals the new row's index at that point.
     */
    private SparseIntArray eventIndexes = new SparseIntArray();
    private PublishSubject<EventsItem> mOpenEventSubject;
    private final PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> mClickFavSubject;

    public FavLeagueViewHolder(View itemView, PublishSubject<EventsItem> openEventSubject, PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> clickFavSubject) {
        super(itemView);
        mOpenEventSubject = openEventSubject;
        mClickFavSubject = clickFavSubject;
        ButterKnife.bind(this, itemView);
    }

    public void init(LeaguesItem leagueItem) {
        mTop.setVisibility(View.VISIBLE);
        mContent.setText(leagueItem.getName());

        // The id comes as a string, and parseInt throws NumberFormatException if it is not a
        // decimal integer.
        int leagueId = Integer.parseInt(leagueItem.getId());
        boolean isFavLeague = UserDataManagerRealm.getInstance().isFavouriteLeague(leagueId);

        mStar.setChecked(isFavLeague);
        // The click calls addFavLeague and publishes the league id tagged LEAGUE. The star's
        // checked state is not changed here.
        mStar.setOnClickListener(v -> {
            UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(leagueId, leagueItem.getName()));
            mClickFavSubject.onNext(new Pair<>(leagueId, FavViewHolder.FavCategories.LEAGUE));

        });

        ImageUtils.loadDefaultImage(itemView.getContext(), mFlag, leagueItem.getCountryImage(), null);

        // init appends rows without clearing mEvents, so calling it twice on the same holder adds
        // the events a second time.
        for (EventsItem item : leagueItem.getEvents()) {
            addEvent(item);
        }
    }

    private void addEvent(EventsItem item) {
        eventIndexes.put(Integer.parseInt(item.getId()), mEvents.getChildCount());
        View v = BaseHolder.bind(itemView.getContext(), mEvents, R.layout.item_team_score);
        new TeamFavEventHolder(v).init(item, mOpenEventSubject, mClickFavSubject);
        mEvents.addView(v);
    }

}
