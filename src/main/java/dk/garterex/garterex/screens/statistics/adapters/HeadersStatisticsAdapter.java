/*
 * Adds sticky country headers to the league list. League rows come from the parent adapter, and
 * each row's header id is its country id, so rows with the same country share one header. addItems
 * appends the leagues through the parent and merges the response's country map into mItems.
 * onBindHeaderViewHolder reads mItems to fill a header with the country name and flag. The header
 * at position 0 is hidden when its country id has no entry in the map.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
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
import dk.garterex.garterex.models.statistics.Country;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.utils.ImageUtils;

public class HeadersStatisticsAdapter extends StatisticsAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Countries keyed by country id, built up across addItems calls; entries are only ever put,
     * never removed.
     */
    private SparseArray<Country> mItems = new SparseArray<>();

    public HeadersStatisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public long getHeaderId(int position) {
        // Equal ids put rows under one header, so rows belonging to one country should be next to
        // each other.
        return getItem(position).getCountryIdInt();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stat_leagues_header, parent, false);
        return new HeadersStatisticsAdapter.ViewHolder(view);
    }

    public void addItems(ResponseLeaguesStat statisticsData) {
        super.addItems(statisticsData.getLeagues());
        // Merges the country map, so headers for earlier batches still find their countries.
        SparseArray<Country> countries = statisticsData.getCountriesSparse();
        for (int i = 0; i < countries.size(); i++) {
            // When a key already exists, the country from the newer batch replaces it.
            mItems.put(countries.keyAt(i), countries.valueAt(i));
        }
    }

    /**
     * The lookup gives null when the row's country id is missing from mItems; init decides what to
     * show in that case.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeadersStatisticsAdapter.ViewHolder)holder).init(mItems.get(getItem(position).getCountryIdInt()), position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.flag)
        AppCompatImageView mFlag;

        @BindView(R.id.content)
        TextView mContent;

        @BindView(R.id.top)
        RelativeLayout mTop;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void init(Country country, int position) {
            // For example, position 0 whose country id has no entry in the map hides the top part;
            // a missing country at any other position falls through to initTop.
            if (position == 0 && country == null) {
                initBottom();
            } else {
                initTop(country);
            }
        }

        private void initBottom() {
            mTop.setVisibility(View.GONE);
        }

        private void initTop(Country country) {
            // When the country is missing, the header views are left as the last bind set them.
            if (country == null) {
                return;
            }
            // Visibility is set again because a recycled header may have been hidden by
            // initBottom.
            mTop.setVisibility(View.VISIBLE);
            mContent.setText(country.getName());
            ImageUtils.loadDefaultImage(itemView.getContext(), mFlag, country.getImage(), null);
        }
    }
}
