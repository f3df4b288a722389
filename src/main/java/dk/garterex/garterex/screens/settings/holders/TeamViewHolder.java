/*
 * Binds one team child row: name, image and a star that shows and toggles the team's favourite
 * state. getCheckable hands the star to the checkable-child base class. init sets the star from
 * the stored favourites and wires a row tap that records the team and flips the star.
 */
package dk.garterex.garterex.screens.settings.holders;

import android.support.v7.widget.AppCompatImageView;
import android.util.Pair;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.settings.Team;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.views.CheckableImageView;

import io.reactivex.subjects.PublishSubject;

public class TeamViewHolder extends CheckableChildViewHolder {

    @BindView(R.id.icon) AppCompatImageView mIcon;
    @BindView(R.id.content) TextView mContent;
    @BindView(R.id.star) CheckableImageView mStar;

    public TeamViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override public Checkable getCheckable() {
        return mStar;
    }

    public void init(Team team, PublishSubject<Pair<Integer, String>> onClickItemSubject) {
        mContent.setText(team.getName());
        itemView.setOnClickListener(v -> {
            // Both the tap handler and the lookup below parse the team id with Integer.parseInt,
            // so this row expects numeric team ids.
            UserDataManagerRealm.getInstance().addFavTeam(new Pair<>(Integer.parseInt(team.getId()), team.getName()));
            mStar.toggle();
        });

        boolean isFavouriteTeam = UserDataManagerRealm.getInstance().isFavouriteTeam(Integer.parseInt(team.getId()));

        mStar.setChecked(isFavouriteTeam);

        // Clearing the drawable first keeps a recycled row from showing the previous team's image
        // while the new one loads.
        mIcon.setImageDrawable(null);
        ImageUtils.loadDefaultImage(mIcon.getContext(), mIcon, team.getImage());
    }
}
