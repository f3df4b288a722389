/*
 * Binds one event row with the same views as TeamFavEventHolder. A row tap publishes the event,
 * and the star stores it as a favourite and publishes its id tagged EVENT. Team names and scores
 * are bolded for the leading side. The time view follows its own order: the live minute if
 * present, else a finished label for finished events, else the event's start time string.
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
import dk.garterex.garterex.utils.TextUtils;
import dk.garterex.garterex.views.CheckableImageView;

import io.reactivex.subjects.PublishSubject;

public class TeamScoreHolder extends RecyclerView.ViewHolder {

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

    public TeamScoreHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void init(EventsItem eventsItem, PublishSubject<EventsItem> eventSubject, PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> favSubject) {
        itemView.setOnClickListener(v -> eventSubject.onNext(eventsItem));

        String eventId = eventsItem.getId();

        // parseInt throws NumberFormatException for a non-numeric id. By that point only the row
        // click listener has been set.
        final int id = Integer.parseInt(eventId);
        mStar.setOnClickListener(v -> {
            UserDataManagerRealm.getInstance().addFavEventItem(id);
            // The subject may be null, and then the click only stores the favourite.
            if (favSubject != null)
                favSubject.onNext(new Pair<>(id, FavViewHolder.FavCategories.EVENT));
        });
        boolean favEvent = UserDataManagerRealm.getInstance().isFavouriteEvent(id);
        mStar.setChecked(favEvent);
        mStar.setVisibility(View.VISIBLE);

        mOnline.setVisibility(eventsItem.getMinute() != null ? View.VISIBLE : View.GONE);

        final String statusType = eventsItem.getStatusType();

        // At least two participants are required, and fewer throws IndexOutOfBoundsException.
        ParticipantsItem p1Item = eventsItem.getParticipants().get(0);
        ParticipantsItem p2Item = eventsItem.getParticipants().get(1);
        final int team1Score = p1Item.getScore();
        final int team2Score = p2Item.getScore();

        // Only a strictly higher score is bold. With 1-2, team 2's name and score are bold, and
        // with 1-1 neither side is. A notstarted event shows -- but still uses the scores for the
        // bold test.
        SpannableString content1 = TextUtils.getSpannableBold(p1Item.getName(), team1Score > team2Score);
        SpannableString score1 = TextUtils.getSpannableBold(statusType.equals("notstarted") ? "--" : String.valueOf(team1Score), team1Score > team2Score);
        SpannableString content2 = TextUtils.getSpannableBold(p2Item.getName(), team2Score > team1Score);
        SpannableString score2 = TextUtils.getSpannableBold(statusType.equals("notstarted") ? "--" : String.valueOf(team2Score), team2Score > team1Score);

        mContent1.setText(content1);
        mContent2.setText(content2);
        mScore1.setText(score1);
        mScore2.setText(score2);

        // The minute wins when it is present. Otherwise a statusType of finished, in any letter
        // case, shows the finished string resource, and anything else shows getStartTime as given.
        // The notstarted test above is case-sensitive, while this finished test is not.
        if (eventsItem.getMinute() == null) {
            if (eventsItem.getStatusType().equalsIgnoreCase("finished")) {
                mTime.setText(R.string.finished_status_type);
            } else mTime.setText(eventsItem.getStartTime());
        } else mTime.setText(eventsItem.getMinute());
    }
}
