/*
 * Shows cup matches in a RecyclerView, one row per event with both teams, their logos and a date
 * or score. The tapped CupEvent is published through a subject returned by getClickEvent. Items
 * start as an empty list and grow only through addItems, which appends and notifies just the
 * inserted range. Each bind picks the home side by participant number, stripes rows by position,
 * and chooses labels from the event's start, ongoing and status fields.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dk.garterex.garterex.R;
import dk.garterex.garterex.models.notifications.Participant;
import dk.garterex.garterex.models.statistics.cup.CupEvent;
import dk.garterex.garterex.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CupAdapter extends RecyclerView.Adapter<CupAdapter.ViewHolder> {

    private List<CupEvent> items;
    private PublishSubject<CupEvent> mClickSubject = PublishSubject.create();
    /**
     * Used in every bind for colors and image loading.
     */
    private Context mContext;

    public CupAdapter(final Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CupEvent cupEvent = items.get(position);
        holder.init(mContext, cupEvent, mClickSubject);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public CupEvent getItem(int position) {
        return items.get(position);
    }

    public Observable<CupEvent> getClickEvent() {
        return mClickSubject;
    }

    public void addItems(List<CupEvent> cups) {
        // Example: with 10 items held and 5 added, positionStart is 10 and positions 10 to 14 are
        // reported as inserted, so existing rows are not rebound.
        final int positionStart = items.size();
        items.addAll(cups);
        notifyItemRangeInserted(positionStart, cups.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info) TextView           mInfo;
        @BindView(R.id.date) TextView           mDateOrScore;
        @BindView(R.id.home_logo) AppCompatImageView mHomeLogo;
        @BindView(R.id.guest_logo) AppCompatImageView mGuestLogo;
        @BindView(R.id.home_name) TextView           mHomeName;
        @BindView(R.id.guest_name) TextView           mGuestName;
        @BindView(R.id.container) LinearLayout      mContainer;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Sets every view in the row on each call, because RecyclerView reuses holders across
         * events.
         */
        public void init(final Context context, final CupEvent cupEvent, PublishSubject<CupEvent> clickSubject) {
            itemView.setOnClickListener(v -> clickSubject.onNext(cupEvent));
            // Even positions get white and odd positions get light gray. For example, position 3
            // gives 3 % 2 = 1, so the row is gray.
            mContainer.setBackgroundColor(context.getResources().getColor(getAdapterPosition() % 2 == 0 ? R.color.colorWhite : R.color.colorGrayLight));
            List<Participant> participants = cupEvent.getParticipants();
            // The participant numbered "1" is home. Otherwise the second entry is home and the
            // first is the guest. The list needs at least two entries.
            final boolean isHome = participants.get(0).getNumber().equals("1");
            Participant home = isHome ? participants.get(0) : participants.get(1);
            Participant guest = isHome ? participants.get(1) : participants.get(0);
            Glide.with(context).load(home.getImage()).into(mHomeLogo);
            Glide.with(context).load(guest.getImage()).into(mGuestLogo);
            mHomeName.setVisibility(View.VISIBLE);
            mGuestName.setVisibility(View.VISIBLE);
            mHomeName.setText(home.getName());
            mGuestName.setText(guest.getName());
            String score;
            // A "notstarted" status gives no score. Any other status formats both scores, so 2 and
            // 1 becomes "2 - 1".
            if (cupEvent.getStatusType().equals("notstarted")) {
                score = null;
            } else {
                score = String.format(Locale.getDefault(),"%d - %d", home.getScore(), guest.getScore());
            }
            // Not started shows the year in info and the time in the main text. Ongoing shows the
            // live label with the score, and any other case shows the ended label with the score.
            if (!cupEvent.isStarted()) {
                mInfo.setTextColor(context.getResources().getColor(R.color.colorCupDate));
                mInfo.setText(DateUtils.formatYear(cupEvent.getStartdate()));
                mDateOrScore.setText(DateUtils.formatSimpleTime(cupEvent.getStartdate()));
            } else if (cupEvent.isOngoing()) {
                mInfo.setTextColor(context.getResources().getColor(R.color.colorCupLive));
                mInfo.setText(R.string.cup_live);
                mDateOrScore.setText(score);
            } else {
                mInfo.setTextColor(context.getResources().getColor(R.color.colorCupEnded));
                mInfo.setText(R.string.cup_ended);
                mDateOrScore.setText(score);
            }
        }
    }
}
