/*
 * Binds one event row inside a favourite-league block. Tapping the row publishes the event on the
 * open-event subject, and the star adds the event to favourites and publishes its id tagged EVENT.
 * Team names and scores are written with the leading side in bold. The time view shows the live
 * minute when there is one, and otherwise the formatted start date. The star's initial state is
 * read from UserDataManagerRealm when the row is bound.
 */
package dk.garterex.garterex.screens.live.holders;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.ParticipantsItem;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.DateUtils;
import dk.garterex.garterex.utils.TextUtils;
import dk.garterex.garterex.views.CheckableImageView;

import io.reactivex.subjects.PublishSubject;

public class TeamFavEventHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.flag)
    TextView mTime;
    @BindView(R.id.online)
    AppCompatImageView mOnline;
    @BindView(R.id.star)
    CheckableImageView mStar;
    @BindView(R.id.content1)
    TextView mContent1;
    @BindView(R.id.score1)
    TextView mScore1;
    @BindView(R.id.content2)
    TextView mContent2;
    @BindView(R.id.score2)
    TextView mScore2;

    public TeamFavEventHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void init(EventsItem item, PublishSubject<EventsItem> eventSubject, PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> clickFavSubject) {
        itemView.setOnClickListener(v -> eventSubject.onNext(item));

        mStar.setVisibility(View.VISIBLE);
        // A non-null minute marks the event as in play. The same test picks the text of mTime
        // further down.
        mOnline.setVisibility(item.getMinute() != null ? View.VISIBLE : View.GONE);

        final int eventId = Integer.parseInt(item.getId());

        boolean isFavEvent = UserDataManagerRealm.getInstance().isFavouriteEvent(eventId);
        mStar.setChecked(isFavEvent);
        mStar.setOnClickListener(v -> {
            UserDataManagerRealm.getInstance().addFavEventItem(eventId);
            // The subject may be null, in which case the click only updates the stored favourites.
            if (clickFavSubject != null)
                clickFavSubject.onNext(new Pair<>(eventId, FavViewHolder.FavCategories.EVENT));
        });

        String statusType = item.getStatusType();

        // At least two participants are required, and a shorter list throws
        // IndexOutOfBoundsException.
        ParticipantsItem p1Item = item.getParticipants().get(0);
        ParticipantsItem p2Item = item.getParticipants().get(1);
        final int team1Score = p1Item.getScore();
        final int team2Score = p2Item.getScore();

        // Only a strictly higher score is bold, so 2-2 or 0-0 shows both sides plain. For 3-1,
        // team 1's name and score are bold. A notstarted event shows -- as both scores but still
        // uses the score values for the bold test.
        SpannableString content1 = TextUtils.getSpannableBold(p1Item.getName(), team1Score > team2Score);
        SpannableString score1 = TextUtils.getSpannableBold(statusType.equals("notstarted") ? "--" : String.valueOf(team1Score), team1Score > team2Score);
        SpannableString content2 = TextUtils.getSpannableBold(p2Item.getName(), team2Score > team1Score);
        SpannableString score2 = TextUtils.getSpannableBold(statusType.equals("notstarted") ? "--" : String.valueOf(team2Score), team2Score > team1Score);

        mContent1.setText(content1);
        mContent2.setText(content2);
        mScore1.setText(score1);
        mScore2.setText(score2);

        // No finished label is chosen here: any event without a minute shows its formatted start
        // date.
        if (item.getMinute() == null)
            mTime.setText(DateUtils.formatSimpleTime(item.getStartdate()));
        else
            mTime.setText(item.getMinute());

    }
}
