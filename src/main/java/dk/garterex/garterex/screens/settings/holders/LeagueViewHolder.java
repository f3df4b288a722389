/*
 * Binds one league group row of the expandable favourites list: name, country icon, a star for
 * favourite state, a team count and an expand arrow. init takes the League from a MultiCheckTeams
 * group and sets the star from the stored favourites. It also wires a tap on the top area that
 * records the league as a favourite and flips the star. The arrow is set from the given expanded
 * state in init, then flipped on each expand or collapse callback of the group base class.
 */
package dk.garterex.garterex.screens.settings.holders;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.settings.League;
import dk.garterex.garterex.screens.settings.adapters.MultiCheckTeamAdapter;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.utils.TextUtils;
import dk.garterex.garterex.views.CheckableImageView;

public class LeagueViewHolder extends GroupViewHolder {

    /**
     * League id that hides the star and makes taps on the top area do nothing.
     */
    private static final String ALL_TEAMS_ID = "all_teams";

    @BindView(R.id.icon) AppCompatImageView mIcon;
    @BindView(R.id.content) TextView mContent;
    @BindView(R.id.star) CheckableImageView mStar;
    @BindView(R.id.more_text) TextView mMoreText;
    @BindView(R.id.arrow) CheckableImageView mArrow;
    @BindView(R.id.top) RelativeLayout mTopView;
    @BindView(R.id.bottom) RelativeLayout mBottomView;
    private final MultiCheckTeamAdapter mMultiCheckTeamAdapter;

    public LeagueViewHolder(final View itemView, MultiCheckTeamAdapter multiCheckTeamAdapter) {
        super(itemView);
        mMultiCheckTeamAdapter = multiCheckTeamAdapter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * A group that is not a MultiCheckTeams still gets a visible star but leaves league null, so
     * the method stops at the null check without setting text, icon or listeners.
     */
    public void init(ExpandableGroup expandableGroup, boolean isExpand) {
        League league = null;
        if (expandableGroup instanceof MultiCheckTeams) {
            league = ((MultiCheckTeams) expandableGroup).getLeague();

            if (ALL_TEAMS_ID.equals(league.getId())) {
                mStar.setVisibility(View.GONE);
            } else {
                mStar.setVisibility(View.VISIBLE);
            }

        } else {
            mStar.setVisibility(View.VISIBLE);
        }

        if (league == null) return;

        Context context = mIcon.getContext();
        mContent.setText(league.getName());
        // Copy that is effectively final, so the click lambda can capture it.
        League finalLeague = league;
        mTopView.setOnClickListener(v -> {
            // A null or all-teams id returns before Integer.parseInt is reached.
            if (finalLeague.getId() == null || ALL_TEAMS_ID.equals(finalLeague.getId())) return;

            UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(Integer.parseInt(finalLeague.getId()), finalLeague.getName()));
            mStar.toggle();
        });
        ImageUtils.loadDefaultImage(context, mIcon, league.getCountryImage());

        boolean isFavouriteLeague = false;
        // The favourite lookup runs only for numeric ids, so a null or all-teams id leaves the
        // star unchecked.
        if (league.getId() != null && TextUtils.isNumber(league.getId())) {
            isFavouriteLeague = UserDataManagerRealm.getInstance().isFavouriteLeague(Integer.parseInt(league.getId()));
        }

        mStar.setChecked(isFavouriteLeague);

        // The arrow follows the group's state, also on a recycled row.
        mArrow.setChecked(isExpand);
        // With no teams the bottom area is hidden. With, say, 12 teams it is shown and the
        // more_text format string gets 12 as its argument.
        if (league.getTeams().size() == 0) {
            mBottomView.setVisibility(View.GONE);
        } else {
            mBottomView.setVisibility(View.VISIBLE);
            mMoreText.setText(String.format(context.getString(R.string.more_text), league.getTeams().size()));
        }
    }

    @Override
    public void expand() {
        // Flips rather than sets, so it relies on init having set the arrow to match the group's
        // state.
        mArrow.toggle();
    }

    @Override
    public void collapse() {
        mArrow.toggle();
    }
}
