/*
 * Shows match notifications in a RecyclerView, one row per Notification, and reports row taps as
 * event ids. The adapter inflates a row layout and wraps it in a NotificationViewHolder. On each
 * bind it passes the Context and the item at that position to init, which fills team logos, names,
 * scores, league name, incident rows and the ongoing state. Incident rows are rebuilt on every
 * bind, each through initEvent and its own IncidentHolder. Taps go into the PublishSubject handed
 * to the constructor, so its subscribers receive the event id.
 */
package dk.garterex.garterex.screens.notifications.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.notifications.Incident;
import dk.garterex.garterex.models.notifications.Notification;
import dk.garterex.garterex.models.notifications.Participant;
import dk.garterex.garterex.utils.ImageUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder> {
    private final Context context;
    /**
     * Shared by every holder; each tap pushes the tapped notification's event id to its
     * subscribers.
     */
    private PublishSubject<String> mClickSubject;
    private List<Notification> items;

    public NotificationsAdapter(List<Notification> items, Context context, PublishSubject<String> clickSubject) {
        this.items = items;
        this.context = context;
        this.mClickSubject = clickSubject;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
        holder.init(context, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of failing.
        if (items == null) return 0;
        return items.size();
    }

    class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.flag)
        AppCompatImageView mFlag;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.top)
        RelativeLayout mTop;
        @BindView(R.id.home_logo)
        AppCompatImageView mHomeLogo;
        @BindView(R.id.home_name)
        TextView mHomeName;
        @BindView(R.id.home_container)
        LinearLayout mHomeContainer;
        @BindView(R.id.home_score)
        TextView mHomeScore;
        @BindView(R.id.between)
        TextView mBetween;
        @BindView(R.id.guest_score)
        TextView mGuestScore;
        @BindView(R.id.score_holder)
        LinearLayout mScoreHolder;
        @BindView(R.id.guest_logo)
        AppCompatImageView mGuestLogo;
        @BindView(R.id.ongoing)
        AppCompatImageView mOngoingIcon;
        @BindView(R.id.guest_name)
        TextView mGuestName;
        @BindView(R.id.guest_container)
        LinearLayout mGuestContainer;
        @BindView(R.id.holder)
        LinearLayout mHolder;
        @BindView(R.id.home_events)
        LinearLayout mHomeEvents;
        @BindView(R.id.guest_events)
        LinearLayout mGuestEvents;

        NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void init(Context context, Notification notification) {
            // Set on every bind, replacing the listener left by the row's previous item, so a
            // recycled row reports the event id of the notification it now shows.
            itemView.setOnClickListener(v -> mClickSubject.onNext(notification.getData().getEventId()));

            ImageUtils.loadDefaultImage(context, mFlag, notification.getData().getCountryImage());
            List<Participant> participants = notification.getData().getParticipants();
            Participant home;
            Participant guest;
            // Participants need at least two entries and a non-null number on the first. The entry
            // numbered "1" is home: if the first entry has number "2", home becomes index 1 and
            // guest index 0. Any value other than "1" on the first entry puts that entry on the
            // guest side.
            if (participants.get(0).getNumber().equals("1")) {
                home = participants.get(0);
                guest = participants.get(1);
            } else {
                home = participants.get(1);
                guest = participants.get(0);
            }

            Glide.with(context).load(home.getImage()).into(mHomeLogo);
            Glide.with(context).load(guest.getImage()).into(mGuestLogo);
            mHomeName.setText(home.getName());
            mGuestName.setText(guest.getName());
            mHomeScore.setText(String.valueOf(home.getScore()));
            mGuestScore.setText(String.valueOf(guest.getScore()));

            mContent.setText(notification.getData().getLeagueName());

            // Rows are recycled, so incident rows from the earlier item must be removed first, or
            // they would pile up under the new ones.
            mHomeEvents.removeAllViews();
            mGuestEvents.removeAllViews();
            for (Incident incident : notification.getData().getIncidents()) {
                // Team 1 goes to the home column; any other team value lands in the guest column
                // with its own layout.
                if (incident.getTeam() == 1) {
                    initEvent(context, incident, mHomeEvents, R.layout.item_notification_event_home);
                } else {
                    initEvent(context, incident, mGuestEvents, R.layout.item_notification_event_guest);
                }
            }

            boolean ongoing = notification.getData().isOngoing();
            mOngoingIcon.setVisibility(ongoing ? View.VISIBLE : View.GONE);
            // The date field shows one of two state strings rather than a date, picked by the same
            // flag that shows or hides the ongoing icon.
            String state = ongoing ? context.getString(R.string.notif_online_text) : context.getString(R.string.notif_offline_text);
            mDate.setText(state);
        }

        /**
         * Builds one incident row from layoutId via BaseHolder.bind, fills it through a fresh
         * IncidentHolder, and appends it to parent, so each column keeps the order of the
         * incidents list.
         */
        private void initEvent(Context context, Incident incident, ViewGroup parent, int layoutId) {
            View row = BaseHolder.bind(context, parent, layoutId);
            new IncidentHolder(row).init(incident);
            parent.addView(row);
        }

        /**
         * Holds the name, time and icon views of a single incident row. It is created per row and
         * not kept after init.
         */
        class IncidentHolder {
            @BindView(R.id.event_name)
            TextView mEventName;
            @BindView(R.id.time)
            TextView mTime;
            @BindView(R.id.event_icon)
            AppCompatImageView mEventIcon;

            IncidentHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            public void init(Incident incident) {
                mEventName.setText(incident.getTitle());
                mTime.setText(incident.getTime());
                // Another type shows no icon.
                int iconRes = 0;
                // The type is lowercased first, so "Goal" and "GOAL" both match the "goal" case.
                switch (incident.getType().toLowerCase()) {
                    case "goal":
                        iconRes = R.drawable.ic_ball_icon;
                        break;
                    case "yellow_card":
                        iconRes = R.drawable.ic_yellow_card;
                        break;
                    case "red_card":
                        iconRes = R.drawable.ic_red_card;
                        break;
                    case "subst":
                        iconRes = R.drawable.ic_exchange;
                        break;
                }
                mEventIcon.setImageResource(iconRes);
            }
        }
    }
}
