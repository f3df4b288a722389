/*
 * Builds the notifications screen around NotificationsPresenter. onCreateView creates the
 * presenter, binds the views and requests notifications at once. Later loads, from a pull-down or
 * a local broadcast, go through the same getNotifications call. The presenter answers through the
 * NotificationsListener callbacks, and only onGotNotifications acts: it hides the progress bar,
 * stops the refresh spinner and installs a new adapter built from the received list. The receiver
 * is registered in onCreateView and unregistered in onDestroyView, so the two must stay paired.
 */
package dk.garterex.garterex.screens.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.notifications.Incident;
import dk.garterex.garterex.models.notifications.Notification;
import dk.garterex.garterex.models.notifications.Participant;
import dk.garterex.garterex.models.notifications.ResponseNotifications;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.notifications.adapters.NotificationsAdapter;
import dk.garterex.garterex.screens.notifications.core.NotificationsListener;
import dk.garterex.garterex.screens.notifications.core.NotificationsPresenter;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

/**
 * Lists notifications. It reloads on pull-to-refresh and on a local "GarteRexBroadcast" carrying a
 * "new_event" extra. A tapped entry opens MatchFragment.
 */
public class NotificationsFragment extends BaseFragment<MainActivity, NotificationsPresenter> implements NotificationsListener, SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.refresher) SwipeRefreshLayout mRefresher;
	@BindView(R.id.progress) ProgressBar mProgress;
	@BindView(R.id.list_notifications) RecyclerView mListNotifications;

	/**
	 * Carries event ids and is handed to each NotificationsAdapter. The subscription made in
	 * onCreate turns every id it emits into a MatchFragment pushed on the current stack.
	 */
	private PublishSubject<String> mClickSubject = PublishSubject.create();

	public static BaseFragment<MainActivity, NotificationsPresenter> newInstance() {
		return new NotificationsFragment();
	}

	Unbinder unbinder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribing here, once per fragment instance, lets the same subscription serve each
		// adapter created after the view is recreated.
		this.mClickSubject.subscribe(eventId -> getParentActivity().addFragmentCurrentStack(MatchFragment.newInstance(eventId)));
	}


	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notifications, container, false);
		// A new presenter is created with each view; onDestroyView calls its onDestroy.
		setPresenter(new NotificationsPresenter(this));
		setParentActivity((MainActivity) getActivity());
		unbinder = ButterKnife.bind(this, view);

		// Starts the first load right away; the progress bar stays visible until
		// onGotNotifications fades it.
		getPresenter().getNotifications();

		// Without a context the receiver is not registered; onDestroyView checks the same
		// condition before unregistering.
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("GarteRexBroadcast"));
		}

		mRefresher.setOnRefreshListener(this);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "notifications", getClass());
	}




	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Mirrors onCreateView in reverse: presenter teardown, then receiver removal, then unbind,
		// which nulls the views last.
		getPresenter().onDestroy();
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
		}
		unbinder.unbind();
	}

	@Override
	public void onRefresh() {
		// Sends the same request as the initial load; onGotNotifications turns the spinner off.
		getPresenter().getNotifications();
	}

	@Override
	public void onGetResponse() {

	}

	@Override
	public void onGotNotifications(ResponseNotifications data) {
		// Fades the progress bar over 300 ms on every result, including refreshes where the bar is
		// already hidden.
		AnimationUtils.crossFadeOutAnimation(mProgress, 300L, null);
		if (mRefresher.isRefreshing()) {
			mRefresher.setRefreshing(false);
		}
		// Each result builds a fresh adapter and layout manager instead of updating the current
		// ones.
		initNotificationList(data.getNotifications());
	}

	/**
	 * Reloads only for intents that carry a non-null "new_event" string extra; the extra's value
	 * itself is not read.
	 */
	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null || intent.getStringExtra("new_event") == null) {
				return;
			}

			getPresenter().getNotifications();
		}
	};

	private void initNotificationList(List<Notification> notifications) {
		// Passes mClickSubject so that the adapter's clicks reach the subscription made in
		// onCreate.
		final NotificationsAdapter adapter = new NotificationsAdapter(notifications, getContext(), mClickSubject);
		mListNotifications.setAdapter(adapter);
		mListNotifications.setLayoutManager(new LinearLayoutManager(getContext()));
		mListNotifications.setHasFixedSize(true);
	}

	@Override
	public void onFailResponse() {

	}


	@Override
	public void onSendRequest() {

	}


	/**
	 * Binds its views in the constructor. init must then be called with a notification whose data
	 * holds at least two participants.
	 */
	class NotificationViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.flag) AppCompatImageView mFlag;

		@BindView(R.id.content) TextView mContent;
		@BindView(R.id.date) TextView mDate;
		@BindView(R.id.ongoing) AppCompatImageView mOngoingIcon;

		@BindView(R.id.top) RelativeLayout mTop;

		@BindView(R.id.home_logo) AppCompatImageView mHomeLogo;
		@BindView(R.id.home_name) TextView mHomeName;
		@BindView(R.id.home_container) LinearLayout mHomeContainer;
		@BindView(R.id.home_score) TextView mHomeScore;
		@BindView(R.id.between) TextView mBetween;
		@BindView(R.id.guest_score) TextView mGuestScore;
		@BindView(R.id.score_holder) LinearLayout mScoreHolder;
		@BindView(R.id.guest_logo) AppCompatImageView mGuestLogo;
		@BindView(R.id.guest_name) TextView mGuestName;
		@BindView(R.id.guest_container) LinearLayout mGuestContainer;

		@BindView(R.id.holder) LinearLayout mHolder;

		@BindView(R.id.home_events) LinearLayout mHomeEvents;
		@BindView(R.id.guest_events) LinearLayout mGuestEvents;

		NotificationViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		public void init(Context context, Notification notification) {
			// Opens the match directly through the parent activity rather than through
			// mClickSubject.
			itemView.setOnClickListener(v -> getParentActivity().addFragmentCurrentStack(MatchFragment.newInstance(notification.getData().getEventId())));

			ImageUtils.loadDefaultImage(getContext(), mFlag, notification.getData().getCountryImage());

			Participant home;
			Participant guest;

			List<Participant> participants = notification.getData().getParticipants();

			// The participant numbered "1" becomes home; otherwise the second entry is home. For
			// example, [B numbered "2", A numbered "1"] fails the check, so home is A and guest is
			// B. Fewer than two participants throws IndexOutOfBoundsException.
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

			// Incidents of team 1 go to the home column and every other team value goes to the
			// guest column, each with its own row layout. Rows are appended to whatever the
			// containers already hold.
			for (Incident event : notification.getData().getIncidents()) {
				if (event.getTeam() == 1) {
					initEvent(context, event, mHomeEvents, R.layout.item_notification_event_home);
				} else {
					initEvent(context, event, mGuestEvents, R.layout.item_notification_event_guest);
				}
			}

			final boolean isOngoing = notification.getData().isOngoing();
			mOngoingIcon.setVisibility(isOngoing ? View.VISIBLE : View.GONE);

			// An ongoing match shows the icon and the online text; otherwise the icon is gone and
			// the offline text is shown.
			String statusText = isOngoing ? context.getString(R.string.notif_online_text) : context.getString(R.string.notif_offline_text);
			mDate.setText(statusText);
		}

		/**
		 * The holder fills the inflated row before addView, so the row is complete when it joins
		 * the container.
		 */
		private void initEvent(Context context, Incident event, ViewGroup container, int layout) {
			View view = BaseHolder.bind(context, container, layout);
			IncidentHolder holder = new IncidentHolder(view);

			holder.init(event);

			container.addView(view);
		}

		/**
		 * A plain holder, not a RecyclerView.ViewHolder; it is used only while initEvent fills its
		 * row.
		 */
		class IncidentHolder {
			@BindView(R.id.event_name) TextView mEventName;
			@BindView(R.id.time) TextView mTime;
			@BindView(R.id.event_icon) AppCompatImageView mEventIcon;

			IncidentHolder(View itemView) {
				ButterKnife.bind(this, itemView);
			}

			public void init(Incident event) {
				mEventName.setText(event.getTitle());
				mTime.setText(event.getTime());

				int resId = 0;

				// Matched case-insensitively, so "GOAL" selects the ball icon. A null type throws
				// NullPointerException. Any type not listed keeps resId at 0, which shows no icon.
				switch (event.getType().toLowerCase()) {
					case "goal":
						resId = R.drawable.ic_ball_icon;
						break;
					case "yellow_card":
						resId = R.drawable.ic_yellow_card;
						break;
					case "red_card":
						resId = R.drawable.ic_red_card;
						break;
					case "subst":
						resId = R.drawable.ic_exchange;
						break;
				}

				mEventIcon.setImageResource(resId);
			}
		}
	}
}
