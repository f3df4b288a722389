/*
 * Holds one favourite-team row bound by ButterKnife. fill shows the team name, hides the "more"
 * image, shows the remove image and sends remove taps to the TeamClickListener given at
 * construction.
 */
package dk.garterex.garterex.screens.settings;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.user.models.FavouriteTeam;

public class NewTeamViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.more)
    AppCompatImageView imageMore;
    @BindView(R.id.remove)
    AppCompatImageView removeImage;

    private TeamClickListener mClickListener;

    NewTeamViewHolder(View itemView, TeamClickListener clickListener) {
        super(itemView);

        mClickListener = clickListener;
        ButterKnife.bind(this, itemView);
    }

    public View fill(FavouriteTeam team) {

        // Unlike the league row, no click handler is set on itemView here; only the remove image
        // reacts.
        if (team != null) {

            removeImage.setOnClickListener(view -> {
                if (mClickListener != null)
                    mClickListener.onRemoveClicked(team);
            });
        }
        content.setText(team.getName());

        // Visibility is reset on every fill because recycled holders keep their earlier state.
        imageMore.setVisibility(View.GONE);
        removeImage.setVisibility(View.VISIBLE);

        return itemView;
    }
}
