/*
 * Holds one favourite-league row, whose three views are bound by ButterKnife against the given
 * item view. fill shows the league name, hides the "more" image and shows the remove image. A tap
 * on the row goes to onLeagueClicked, and a tap on the remove image goes to onRemoveClicked, on
 * the listener passed in at construction.
 */
package dk.garterex.garterex.screens.settings;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.user.models.FavouriteLeague;

public class NewLeagueViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.more)
    AppCompatImageView imageMore;
    @BindView(R.id.remove)
    AppCompatImageView removeImage;

    private LeagueClickListener mClickListener;

    NewLeagueViewHolder(View itemView, LeagueClickListener clickListener) {
        super(itemView);

        mClickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    public View fill(FavouriteLeague league) {


        // Each fill replaces the handlers set for the league shown before, so a recycled holder
        // reports only the league it shows now.
        if (league != null) {
            itemView.setOnClickListener(view -> {
                if (mClickListener != null) {
                    mClickListener.onLeagueClicked(league);
                }
            });

            removeImage.setOnClickListener(view -> {
                if (mClickListener != null)
                    mClickListener.onRemoveClicked(league);
            });
        }
        content.setText(league.getName());

        // Visibility is set on every fill because the holder is reused across rows.
        imageMore.setVisibility(View.GONE);
        removeImage.setVisibility(View.VISIBLE);

        return itemView;
    }
}
