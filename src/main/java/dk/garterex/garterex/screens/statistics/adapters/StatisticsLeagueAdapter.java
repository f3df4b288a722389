/*
 * Shows a fixed league list, built once in the constructor, and reports row taps as a stream. In
 * the GarteRex flavor, copies of the user's favourite leagues, marked as favourite with country id
 * "0", come first and the full list follows. In other flavors the list is shown as given. There is
 * no method to add more items later, and rows are not tinted by favourite status.
 */
package dk.garterex.garterex.screens.statistics.adapters;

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
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.models.statistics.League;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.SerialUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class StatisticsLeagueAdapter extends RecyclerView.Adapter<StatisticsLeagueAdapter.ViewHolder> {

    /**
     * Shared by all rows and exposed through getClickEvent; taps reach only observers subscribed
     * when they happen.
     */
    private PublishSubject<League> mClickSubject = PublishSubject.create();
    private List<League> items = new ArrayList<>();

    public StatisticsLeagueAdapter(List<League> leagues) {

        // Favourites go on top only in the GarteRex flavor. Otherwise the rows are the leagues in
        // their given order.
        if (App.Flavor.isGarteRex()) {
            List<Integer> favouriteLeagueIds = UserDataManagerRealm.getInstance().getFavouriteLeaguesIds();

            // Put favourites in beginning of list.
            for (League entry : leagues) {
                // Each league id must parse as an int, or parseInt throws NumberFormatException
                // and the constructor fails.
                if (favouriteLeagueIds.contains(Integer.parseInt(entry.getId()))) {
                    // The copy is changed, not the entry, which is added again unchanged below.
                    League newEntry = (League) SerialUtils.cloneObject(entry);
                    newEntry.setFav(true);
                    newEntry.setCountryId(String.valueOf(0));
                    this.items.add(newEntry);
                }
            }
        }

        // Favourites appear twice here: for example, leagues A, B, C with B a favourite give the
        // rows B copy, A, B, C.
        this.items.addAll(leagues);
    }

    @NonNull
    @Override
    public StatisticsLeagueAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tournament, parent, false);
        return new StatisticsLeagueAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final League item = items.get(position);
        holder.init(item, mClickSubject);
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


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flag)
        AppCompatImageView mFlag;

        @BindView(R.id.content)
        TextView mContent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        public void init(final League item, PublishSubject<League> subject) {
            // Replacing the listener on each bind makes a recycled row report the league it
            // currently shows.
            itemView.setOnClickListener(v -> subject.onNext(item));

            // No tint is applied, so the favourite flag on the copies does not change the icon
            // here.
            mFlag.setImageResource(getIcon(item.isCup()));
            mContent.setText(item.getName());
        }

        private int getIcon(boolean isCup) {
            if (isCup) {
                return R.drawable.ic_cup2;
            } else {
                return R.drawable.ic_cup1;
            }
        }
    }
}
