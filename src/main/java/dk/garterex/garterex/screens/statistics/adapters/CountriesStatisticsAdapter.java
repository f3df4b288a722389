/*
 * Lists countries in a RecyclerView, one row per item showing its name and flag. The tapped
 * Country is published through a subject that callers receive from getClickEvent. The adapter
 * keeps the list it was constructed with and reads from it on every bind and count.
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
import dk.garterex.garterex.models.statistics.Country;
import dk.garterex.garterex.utils.ImageUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class CountriesStatisticsAdapter extends RecyclerView.Adapter<CountriesStatisticsAdapter.ViewHolder> {

    private List<Country> mItems;
    /**
     * A PublishSubject delivers each tap only to the subscribers present at that moment. Earlier
     * taps are not replayed to later subscribers.
     */
    private PublishSubject<Country> mClickCountrySubject = PublishSubject.create();

    public CountriesStatisticsAdapter(List<Country> items) {
        this.mItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat_leagues_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Country country = mItems.get(position);
        holder.init(country);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mItems == null ? 0 : mItems.size();
    }

    public Country getItem(int position) {
        return mItems.get(position);
    }

    public Observable<Country> getClickEvent() {
        return mClickCountrySubject;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)       TextView           mContent;
        @BindView(R.id.flag)          AppCompatImageView mFlag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void init(Country item) {
            initTop(item);
        }

        /**
         * A null item leaves the row as it was.
         */
        private void initTop(Country item) {
            if (item == null) return;
            // The listener is replaced on every bind, so a recycled row reports the country it
            // currently shows.
            itemView.setOnClickListener(v -> mClickCountrySubject.onNext(item));
            mContent.setText(item.getName());
            ImageUtils.loadDefaultImage(itemView.getContext(), mFlag, item.getImage(), null);
        }
    }
}
