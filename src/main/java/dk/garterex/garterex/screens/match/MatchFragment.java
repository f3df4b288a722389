/*
 * Shows the details of one match. The event id comes from the arguments and the presenter is asked
 * for the event; onGotEventDetails then fills the league header and the team scores, and builds
 * the pager of info pages with a tab bar above it. Tab clicks move the pager and pager swipes
 * check the matching tab, so the two stay in step. The static mEventId is shared with a local
 * broadcast receiver, which runs the same load path again when a broadcast names the shown event;
 * the receiver is registered with the view and unregistered when the view is destroyed.
 */
package dk.garterex.garterex.screens.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.event.Event;
import dk.garterex.garterex.models.event.Participant;
import dk.garterex.garterex.models.event.ResponseEventInfo;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.adapters.MatchPagerAdapter;
import dk.garterex.garterex.screens.match.core.MatchPresenter;
import dk.garterex.garterex.screens.match.interfaces.MatchListener;
import dk.garterex.garterex.screens.match.pages.LeagueTableFragment;
import dk.garterex.garterex.screens.match.pages.LineUpFragment;
import dk.garterex.garterex.screens.match.pages.OverviewFragment;
import dk.garterex.garterex.screens.statistics.main.StatisticsCupFragment;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.utils.DateUtils;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.views.tabs.ButtonItem;
import dk.garterex.garterex.views.tabs.DoubleStateCheckableButton;
import dk.garterex.garterex.views.tabs.ItemOnClickListener;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseFragment<MainActivity, MatchPresenter> implements MatchListener {

  /**
   * Arguments key under which newInstance stores the event id and onViewCreated reads it back.
   */
  private static final String EVENT = "team_id";
  /**
   * Static, so there is one value for every instance of this class; the receiver compares
   * broadcast ids against it and onDestroyView sets it to an empty string.
   */
  public static String mEventId;

  @BindView(R.id.flag) AppCompatImageView mFlag;
  @BindView(R.id.league_name) TextView mLeagueName;
  @BindView(R.id.top) RelativeLayout mTop;
  @BindView(R.id.home_logo) AppCompatImageView mHomeLogo;
  @BindView(R.id.home_name) TextView mHomeName;
  @BindView(R.id.home_score) TextView mHomeScore;
  @BindView(R.id.between) TextView mBetween;
  @BindView(R.id.guest_score) TextView mGuestScore;
  @BindView(R.id.date) TextView mDate;
  @BindView(R.id.score_holder) LinearLayout mScoreHolder;
  @BindView(R.id.guest_logo) AppCompatImageView mGuestLogo;
  @BindView(R.id.guest_name) TextView mGuestName;
  @BindView(R.id.match_tabs) FrameLayout mTabsContainer;
  @BindView(R.id.pager) ViewPager mPager;
  @BindView(R.id.action_back) CircleButton mActionBack;
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.action_filter) CircleButton mActionFilter;
  @BindView(R.id.wait_container) FrameLayout mWaitContainer;
  /**
   * Built afresh by initTabButton on each result and read by the page-change listener; it is null
   * until the first tab bar exists.
   */
  private DoubleStateCheckableButton mTabsButton;
  /**
   * Index checked on every newly built tab bar; nothing in this class assigns it, so each bar
   * starts with its first tab checked.
   */
  private static int CHECKED_ITEM = 0;
  private String mLeagueId;
  /**
   * Id and name of each team, in that order, set by initScoreInfo.
   */
  private Pair<String, String> mHomeTeam;
  private Pair<String, String> mGuestTeam;
  Unbinder unbinder;

  /**
   * The returned fragment is what BaseFragment.createFragment gives back for the new instance,
   * with the event id already in its arguments.
   */
  public static BaseFragment newInstance(String eventId) {
    BaseFragment fragment = new MatchFragment();
    Bundle args = new Bundle();
    args.putString(EVENT, eventId);
    fragment.setArguments(args);
    return createFragment(fragment);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_match_details, container, false);
    // A new presenter is made each time the view is created; onDestroyView calls its onDestroy.
    setPresenter(new MatchPresenter(this));
    setParentActivity((MainActivity) getActivity());
    unbinder = ButterKnife.bind(this, view);
    // The receiver is registered only when a context is present; onDestroyView unregisters it
    // under the same check.
    if (getContext() != null) {
      LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
          new IntentFilter("GarteRexBroadcast"));
    }
    return view;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "match_statistics", getClass());

    // Without arguments no request is sent, so the wait container is never faded out; the toolbar
    // is set up either way.
    if (getArguments() != null) {
      mEventId = getArguments().getString(EVENT);
      getPresenter().getEventInfo(mEventId);
    }
    initToolbar();
  }

  private void initToolbar() {
    mTitle.setText(R.string.match_details);
    mActionBack.setVisibility(View.VISIBLE);
    mActionFilter.setVisibility(View.INVISIBLE);
  }

  @Override public void onGotEventDetails(ResponseEventInfo response) {
    // The wait container fades out before the null check, so an empty response removes it and
    // leaves the header, scores and pages unfilled.
    AnimationUtils.crossFadeOutAnimation(mWaitContainer, 300,null);


    if (response == null || response.getEvent() == null) {
      return;
    }
    Event event = response.getEvent();
    mLeagueId = event.getLeagueId();
    // The league header, the score header and the pages are filled in that order from the same
    // event.
    initLeagueInfo(event);
    initScoreInfo(event);
    initInfoPages(event);
  }

  private void initInfoPages(Event event) {
    final String[] titles = getResources().getStringArray(R.array.match_details_pages);
    // The mapped list has incidents JSON at index 0 and participants JSON at index 1. The page
    // fragments below read those positions.
    // Remembered by the presenter, which drops it when the view goes.
    getPresenter().rememberObserver(Observable.just(event).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .map((shownEvent) -> {
          List<String> info = new ArrayList<>();
          // Because observeOn comes before map, this mapping and onNext both run on the main
          // thread; only the subscription moves to the io scheduler.
          Gson gson = new Gson();
          info.add(gson.toJson(shownEvent.getIncidents()));
          info.add(gson.toJson(shownEvent.getParticipants()));
          return info;
        }).subscribeWith(new DisposableObserver<List<String>>() {
      @Override public void onNext(List<String> infoEvents) {
        // A fresh adapter is built on each result and replaces the previous one on the pager, so a
        // reload rebuilds every page.
        MatchPagerAdapter adapter =
            new MatchPagerAdapter(getActivity(), getChildFragmentManager());
        // Pages are added in a fixed order, and each takes its title by position in the
        // match_details_pages array: overview uses entry 0, a confirmed lineup entry 1, an
        // unconfirmed lineup entry 3 and the standings page entry 2, so the array needs at least
        // four entries. For example, an event with no overview, an unconfirmed lineup and no cup
        // gets two pages, titled by entries 3 and 2.
        if (event.getIsOverviewExist()) {
          adapter.addFragment(OverviewFragment.newInstance(infoEvents.get(0)), titles[0]);
        }
        if (event.getIsLineupExist()) {
          if (event.isLineupConfirmed()) {
            adapter.addFragment(LineUpFragment.newInstance(infoEvents.get(1)), titles[1]);
          } else {
            adapter.addFragment(LineUpFragment.newInstance(infoEvents.get(1)), titles[3]);
          }
        }
        // One standings page is added in every case, either cup statistics or a league table, so
        // every result adds at least this page.
        if (event.isCup()) {
          adapter.addFragment(StatisticsCupFragment.newInstance(event.getLeagueId(), event.getLeagueName(), false), titles[2]);
        } else {
          adapter.addFragment(LeagueTableFragment.newInstance(event.getLeagueId()),
              titles[2]);
        }

        // mPager is null after unbind, which can happen before this async result arrives;
        // initTabButton makes its own null checks.
        if (mPager != null) {
          mPager.setAdapter(adapter);
        }
        initTabButton(adapter.getTitleList());
      }

      // An error ends the chain with no pages and no tab bar shown.
      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {

      }
    }));
    // Keeps the checked tab in step when the user swipes. The tab bar can be absent before the
    // first result. A reload replaces the listener of the one before.
    mPager.clearOnPageChangeListeners();
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        if (mTabsButton != null) {
          mTabsButton.chooseById(position);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }


  private void initTabButton(List<String> titleList) {
    // Returns early once the views have been unbound.
    if (mTabsContainer == null || mWaitContainer == null) {
      return;
    }
    // Tab width is the screen width split by the number of tabs, in at most three parts: on a
    // screen 1080 px wide, two tabs get 540 px each and three or more get 360 px each.
    Display display = getParentActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    // The old bar is removed first so that a reload does not stack a second bar; an empty title
    // list leaves the container empty.
    mTabsContainer.removeAllViews();
    if (titleList.size() == 0) {
      return;
    }
    // The index passed by the tab is used as the pager position, so tabs must be added in the same
    // order as the pages.
    ItemOnClickListener listener = (v, imageRes, index, text) -> {
      mPager.setCurrentItem(index);
    };
    if (titleList.size() == 1) {
      // Only the single-tab case hides the wait container here; it gets one full-width button
      // through initOneTabButton.
      mWaitContainer.setVisibility(View.GONE);
      initOneTabButton(titleList.get(0), listener);
    } else if (titleList.size() == 2) {
      initTabButton(titleList, outMetrics.widthPixels / 2, listener);
    } else {
      initTabButton(titleList, outMetrics.widthPixels / 3, listener);
    }
  }

  private void initOneTabButton(String title, ItemOnClickListener listener) {
    Display display = getParentActivity().getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    // One button as wide as the screen, using the single-button drawables and setting no text
    // colors.
    ButtonItem item = ButtonItem.newBuilder(getContext())
        .setDrawables(R.drawable.bg_unchecked_one, R.drawable.bg_checked_one)
        .setButtonWidth(outMetrics.widthPixels)
        .setText(title)
        .addOnClickListener(listener)
        .build();
    mTabsButton = DoubleStateCheckableButton.newBuilder(getContext())
        .setCheckedByIndex(CHECKED_ITEM)
        .addButton(item).build();
    mTabsContainer.addView(mTabsButton);
  }

  /**
   * Called only with two or more titles, so the first and last buttons are distinct: the first
   * gets the left drawables, the last the right ones, and any between them the center ones. With
   * three titles the loop runs once, for index 1; with two it does not run.
   */
  private void initTabButton(List<String> titleList, int width, ItemOnClickListener listener) {
    DoubleStateCheckableButton.Builder builder = DoubleStateCheckableButton.newBuilder(getContext())
        .setCheckedByIndex(CHECKED_ITEM);
    builder.addButton(ButtonItem.newBuilder(getContext())
        .setDrawables(R.drawable.bg_unchecked_left, R.drawable.bg_checked_left)
        .setButtonWidth(width)
        .setText(titleList.get(0))
        .addOnClickListener(listener)
        .setTextColors(R.color.colorTabs, R.color.white)
        .build());
    for (int i = 1; i < titleList.size() - 1; i++) {
      builder.addButton(ButtonItem.newBuilder(getContext())
          .setDrawables(R.drawable.bg_unchecked_center, R.drawable.bg_checked_center)
          .setText(titleList.get(i))
          .setButtonWidth(width)
          .setTextColors(R.color.colorTabs, R.color.white)
          .addOnClickListener(listener)
          .build());
    }
    builder.addButton(ButtonItem.newBuilder(getContext())
        .setDrawables(R.drawable.bg_unchecked_right, R.drawable.bg_checked_right)
        .setText(titleList.get(titleList.size() - 1))
        .setTextColors(R.color.colorTabs, R.color.white)
        .setButtonWidth(width)
        .addOnClickListener(listener)
        .build());
    // Kept in mTabsButton so the page-change listener can check the tab of a swiped-to page.
    mTabsButton = builder.build();
    mTabsContainer.addView(mTabsButton);
  }

  private void initScoreInfo(Event event) {
    List<Participant> participants = event.getParticipants();
    // The participant numbered "1" is the home team
    int homeIndex = participants.get(0).getNumber().equals("1") ? 0 : 1;
    // Needs at least two participants. If the first one's number is "2", homeIndex is 1, so home
    // is participants[1] and guest is participants[0]; any number other than "1" at the first
    // position makes the second participant home.
    Participant home = participants.get(homeIndex);
    Participant guest = participants.get(1 - homeIndex);
    mHomeTeam = new Pair<>(home.getId(), home.getName());
    mGuestTeam = new Pair<>(guest.getId(), guest.getName());
    // Logos load only while the fragment has a context; names and scores are set regardless.
    if (getContext() != null) {
      Glide.with(getContext()).load(home.getImage()).into(mHomeLogo);
      Glide.with(getContext()).load(guest.getImage()).into(mGuestLogo);
    }
    mHomeName.setVisibility(View.VISIBLE);
    mGuestName.setVisibility(View.VISIBLE);
    mHomeName.setText(home.getName());
    mGuestName.setText(guest.getName());
    // Scores are written only once the event has started; before that the score views keep their
    // current text.
    if (event.isStarted()) {
      mHomeScore.setText(String.valueOf(home.getScore()));
      mGuestScore.setText(String.valueOf(guest.getScore()));
    }
    // The start date is shown through DateUtils.formatDay in every case.
    mDate.setText(DateUtils.formatDay(event.getStartdate()));
  }

  private void initLeagueInfo(Event event) {
    ImageUtils.loadDefaultImage(getContext(), mFlag, event.getCountryImage());
    mLeagueName.setText(event.getLeagueName());
  }

  @OnClick(R.id.action_back)
  public void actionBackClick() {
    // Back is handed to the parent activity's onBackPressed.
    getParentActivity().onBackPressed();
  }

  @OnClick(R.id.home_container)
  public void homeContainerClick() {
  }

  @OnClick(R.id.guest_container)
  public void guestContainerClick() {
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Resets the shared id, so no later broadcast can match until another view sets it again.
    mEventId = "";
    getPresenter().onDestroy();
    if (getContext() != null) {
      LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    }
    // Unbinding nulls the bound views, so it comes last, after the presenter and the receiver are
    // released; a second unbind throws.
    unbinder.unbind();
  }

  @Override public void onSendRequest() {

  }

  @Override public void onGetResponse() {

  }

  @Override public void onFailResponse() {

  }

  /**
   * Reloads only when the "new_event" extra equals the shown id; the reload runs the whole
   * onGotEventDetails path again, rebuilding the header, the pages and the tab bar.
   */
  public BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        String event = intent.getStringExtra("new_event");

        if (event != null) {
          if (event.equals(mEventId)) {
            getPresenter().getEventInfo(event);
          }
        }
      }
    }
  };

  @Override public void onGotStat(ResponseTeamsStat stat) {

  }
}
