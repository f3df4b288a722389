/*
 * Backs a league list that grows in batches and reports row taps as a stream. addItems reads the
 * user's favourite league ids and appends a copy of each favourite, marked as favourite with
 * country id "0", then appends the whole batch. A favourite therefore shows up twice: once as a
 * copy ahead of the batch and once in its own place. Each bound row pushes its league into
 * mClickSubject, which getClickEvent exposes, and the cup icon is tinted active for favourites and
 * inactive otherwise.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.statistics.League;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.SerialUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAdapter extends RecyclerView.Adapter<StatisticsAdapter.ViewHolder> {

    private Context mContext;
    private List<League> items = new ArrayList<>();
    /**
     * One subject is shared by all rows; as a PublishSubject it delivers a tap only to observers
     * subscribed at that moment.
     */
    private PublishSubject<League> mClickSubject = PublishSubject.create();

    public StatisticsAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public StatisticsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tournament, parent, false);
        return new StatisticsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final League item = items.get(position);
        holder.init(mContext, item, mClickSubject);
    }

    @Override
    public int getItemCount() {
        if (items == null) {return 0;}
        return items.size();
    }

    public League getItem(int position) {
        return items.get(position);
    }

    public Observable<League> getClickEvent() {
        return mClickSubject;
    }

    public void addItems(List<League> leagues) {
        List<Integer> favouriteLeagueIds =  UserDataManagerRealm.getInstance().getFavouriteLeaguesIds();
        // The old size is the first new position, so the insert notice covers exactly the rows
        // added here; e.g. 10 rows plus a batch of 5 holding 2 favourites gives start 10 and count
        // 7.
        int start = items.size();

        // Put favourites in beginning of list.
        for (League entry : leagues) {
            // Each id must parse as an int, otherwise parseInt throws NumberFormatException and
            // the batch is not added.
            if (favouriteLeagueIds.contains(Integer.parseInt(entry.getId()))) {
                // The flag and country id are set on the copy, not on the entry, which is added
                // again unchanged below.
                League newEntry = (League) SerialUtils.cloneObject(entry);
                newEntry.setFav(true);
                // The copies get the shared country id "0", which separates them from the leagues'
                // own countries and groups them under one header in the header subclass.
                newEntry.setCountryId(String.valueOf(0));
                items.add(newEntry);
            }
        }
        items.addAll(leagues);
        notifyItemRangeInserted(start, items.size() - start);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flag)
        AppCompatImageView mFlag;

        @BindView(R.id.content)
        TextView mContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void init(final Context context, final League item, PublishSubject<League> clickSubject) {
            // The listener is set again on every bind, so a recycled row reports the league it now
            // shows.
            itemView.setOnClickListener(v -> clickSubject.onNext(item));

            // Only copies made in addItems have the favourite flag set, so they get the active
            // tint and the plain entries get the inactive one.
            final int iconTint = item.isFav() ? R.color.colorActive : R.color.colorUnactive;
            mFlag.setImageResource(getIcon(item.isCup()));
            mFlag.setColorFilter(context.getResources().getColor(iconTint));
            mContent.setText(item.getName());
        }

        private int getIcon(boolean isCup) {
            return isCup ? R.drawable.ic_cup2 : R.drawable.ic_cup1;
        }
    }
}
