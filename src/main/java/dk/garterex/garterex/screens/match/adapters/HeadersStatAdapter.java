/*
 * Adds one sticky header to the team statistics table. Rows still come from StatTeamsAdapter,
 * while the sticky-headers library asks this class to create a header view, bind it through
 * ViewHolder.init and group rows by getHeaderId. The header view reuses the row's column ids and
 * fills them with fixed resource text instead of team data.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.statistics.Team;

import java.util.List;

public class HeadersStatAdapter extends StatTeamsAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Held here because the parent's context field is private, and header binding needs a context
     * to read resources.
     */
    private Context mContext;

    public HeadersStatAdapter(Context context, int pageNumber) {
        super(context, pageNumber);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.init(mContext);
    }

    @Override
    public long getHeaderId(int position) {
        // Returning the same id for every position puts all rows under a single header.
        return 0;
    }

    @Override
    public void addItems(List<Team> list) {
        super.addItems(list);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.team_name)
        TextView mTeamName;
        @BindView(R.id.k_name)
        TextView mKName;
        @BindView(R.id.v_name)
        TextView mVName;
        @BindView(R.id.x_name)
        TextView mXName;
        @BindView(R.id.t_name)
        TextView mTName;
        @BindView(R.id.p_name)
        TextView mPName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(Context context) {
            mTeamName.setText(context.getText(R.string.team_position));
            // The array must hold at least five entries, since indices 0 to 4 fill the five stat
            // columns in order. A shorter array throws ArrayIndexOutOfBoundsException.
            String[] letters = context.getResources().getStringArray(R.array.header_letters);
            mKName.setText(letters[0]);
            mVName.setText(letters[1]);
            mXName.setText(letters[2]);
            mTName.setText(letters[3]);
            mPName.setText(letters[4]);
        }
    }
}
