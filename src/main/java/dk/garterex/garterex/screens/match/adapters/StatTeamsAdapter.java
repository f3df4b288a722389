/*
 * Fills a league table in which each Team becomes a row showing its 1-based rank, its name and
 * five counts. The counts come from the total, home or away figures, chosen by the page number
 * fixed at construction. Rows come from a list that addItems only appends to. Row taps are
 * published as (id, name) pairs on a subject that callers subscribe to through getClickSubject,
 * and on page 0 the rank cell is also coloured by the team's mark.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.statistics.Team;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class StatTeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Team> items = new ArrayList<>();
    private final Context context;
    private int mPageNumber;
    /**
     * A PublishSubject delivers only clicks that happen after a subscriber attaches, so earlier
     * taps are lost.
     */
    private PublishSubject<Pair<String, String>> mClickSubject = PublishSubject.create();

    public StatTeamsAdapter(Context context, int pageNumber) {
        this.context = context;
        // The values 0, 1 and 2 select the total, home or away columns in ViewHolder.init. Only 0
        // enables rank highlighting.
        this.mPageNumber = pageNumber;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stat_teams, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Team team = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.init(context, team, mPageNumber);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.number)
        TextView mNumber;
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

        public void init(Context context, Team team, int pageNumber) {
            if (team != null) {
                // The listener is replaced on every bind, so a recycled row emits the team it
                // currently shows rather than the one it held before.
                itemView.setOnClickListener(v -> mClickSubject.onNext(new Pair<>(team.getId(), team.getName())));
                // The rank is the adapter position, so it reflects list order rather than any
                // value stored on the team.
                int position = getAdapterPosition();
                // Table position marks are only highlighted on the total page
                if (mPageNumber == 0) {
                    // Marks 1, 2 and 3 each pick one of three backgrounds, all with white text.
                    switch (team.getMark()) {
                        case 1: {
                            mNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_text_number));
                            mNumber.setTextColor(Color.WHITE);
                            break;
                        }
                        case 2: {
                            mNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_text_number_end));
                            mNumber.setTextColor(Color.WHITE);
                            break;
                        }
                        case 3: {
                            mNumber.setBackground(context.getResources().getDrawable(R.drawable.bg_text_lose));
                            mNumber.setTextColor(Color.WHITE);
                            break;
                        }
                        // Resetting the background and colour matters because a recycled row may
                        // still carry a highlight from another team.
                        default: {
                            mNumber.setBackground(null);
                            mNumber.setTextColor(Color.BLACK);
                            break;
                        }
                    }
                } else {
                    mNumber.setBackground(null);
                    mNumber.setTextColor(Color.BLACK);
                }
                // Pre-increment turns the zero-based position into a rank: position 0 shows "1"
                // and position 9 shows "10".
                mNumber.setText(String.valueOf(++position));
                mTeamName.setText(team.getName());

                // The zero defaults remain when pageNumber is not 0, 1 or 2, so such a page shows
                // every count as 0.
                int games = 0, win = 0, draw = 0, lose = 0, score = 0;

                switch (pageNumber) {
                    case 0: {
                        games = team.getTotalGamesCount();
                        win = team.getTotalWinCount();
                        draw = team.getTotalDrawCount();
                        lose = team.getTotalLoseCount();
                        score = team.getTotalScore();
                        break;
                    }
                    case 1: {
                        games = team.getHomeGamesCount();
                        win = team.getHomeWinCount();
                        draw = team.getHomeDrawCount();
                        lose = team.getHomeLoseCount();
                        score = team.getHomeScore();
                        break;
                    }
                    case 2: {
                        games = team.getAwayGamesCount();
                        win = team.getAwayWinCount();
                        draw = team.getAwayDrawCount();
                        lose = team.getAwayLoseCount();
                        score = team.getAwayScore();
                        break;
                    }
                }

                // The columns are, in order, games, wins, draws, losses and score, matching the
                // five labels the header row fills.
                mKName.setText(String.valueOf(games));
                mVName.setText(String.valueOf(win));
                mXName.setText(String.valueOf(draw));
                mTName.setText(String.valueOf(lose));
                mPName.setText(String.valueOf(score));
            }
        }
    }

    public Observable<Pair<String, String>> getClickSubject() {
        // The Observable return type exposes only subscription. The same subject instance receives
        // every row's clicks.
        return mClickSubject;
    }

    public void addItems(List<Team> list) {
        // A null list is ignored rather than throwing.
        if (list != null) {
            this.items.addAll(list);
            // The start is the old size: 10 teams plus 5 gives size 15, start 10 and count 5.
            notifyItemRangeInserted(this.items.size() - list.size(), list.size());
        }
    }
}
