/*
 * Builds a team statistics screen. onCreateView asks StatisticsPresenter for one team's stats, and
 * onGotTeamStat fills the collapsing header and appends sections to the scrolling list mList in a
 * fixed order: summary, performance table, players, then upcoming events. Small nested holder
 * classes bind each inflated row with ButterKnife and fill it from a model object. Team logos
 * arrive as base64 strings, are indexed by numeric team id, and their decoded bitmaps are cached
 * in a map that the header and the event rows share. Clicking an event sends its id through a
 * subject that opens the match screen, and pending logo observers are disposed when the view is
 * destroyed.
 */
package dk.garterex.garterex.screens.statistics.team;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;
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

import com.sdsmdg.harjot.longshadows.LongShadowsTextView;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BaseHolder;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.Data;
import dk.garterex.garterex.models.statistics.team.LastEvent;
import dk.garterex.garterex.models.statistics.team.Participant;
import dk.garterex.garterex.models.statistics.team.Player;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;
import dk.garterex.garterex.models.statistics.team.Team;
import dk.garterex.garterex.models.statistics.team.TeamLogo;
import dk.garterex.garterex.models.statistics.team.TeamShirt;
import dk.garterex.garterex.models.statistics.team.TeamStat;
import dk.garterex.garterex.models.statistics.team.UpcomingEvent;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.MatchFragment;
import dk.garterex.garterex.screens.statistics.core.StatisticsListener;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.utils.ColorUtils;
import dk.garterex.garterex.utils.DateUtils;
import dk.garterex.garterex.utils.ImageUtils;
import dk.garterex.garterex.views.CheckableImageView;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.views.CollapsableLinearLayout;
import dk.garterex.garterex.views.DonutProgress;
import dk.garterex.garterex.views.FixedNestedScrollView;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class StatisticsTeamsFragment extends BaseFragment<MainActivity, StatisticsPresenter> implements StatisticsListener {

    /**
     * Argument keys under which newInstance stores its values and onCreateView reads them back.
     */
    private static final String LEAGUE_ID = "league_id";
    private static final String TEAM_ID = "team_id";
    private static final String TEAM_NAME = "team_name";
    /**
     * Duration handed to every header cross-fade; the toolbar listener uses its own 400 and 50
     * values instead.
     */
    private static final long ANIM_TIME = 300;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.league_title)
    TextView mLeagueTitle;
    @BindView(R.id.team_title)
    TextView mTeamTitle;
    @BindView(R.id.team_title_toolbar)
    TextView mTeamTitleToolbar;
    @BindView(R.id.team_position)
    TextView mTeamPosition;
    @BindView(R.id.position_title)
    TextView mPositionTitle;
    @BindView(R.id.image_logo)
    AppCompatImageView mImageLogo;
    @BindView(R.id.title_container)
    RelativeLayout mTitleContainer;
    @BindView(R.id.action_back)
    CircleButton mActionBack;
    @BindView(R.id.star)
    CheckableImageView mStar;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    @BindView(R.id.scroll)
    FixedNestedScrollView mScroll;
    @BindView(R.id.list)
    LinearLayout mList;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    Unbinder unbinder;
    /**
     * Both ids stay strings as received and are passed to the presenter unchanged; they are only
     * parsed with Integer.parseInt where a numeric key is needed, which throws on non-numeric
     * text.
     */
    private String mLeagueId;
    private String mTeamId;
    /**
     * Every logo from the response, keyed by parsed team id, so event rows can find the logo of
     * any participant, not only this team's.
     */
    private SparseArray<TeamLogo> mTeamLogos = new SparseArray<>();
    /**
     * Decoded bitmaps keyed by team id, filled asynchronously by the header logo and by each event
     * row, so a bitmap decoded once is reused by later rows that look it up.
     */
    private SparseArray<Bitmap> mTeamLogosBitmap = new SparseArray<>();
    /**
     * Kept as a field because the "all matches" click lambda reads the height of its first row
     * long after initEvents returns.
     */
    private LinearLayout topEventsTable;
    /**
     * Starts as the name passed in the arguments and is replaced by the server's name in
     * initTeamData; starClick saves whichever value is current.
     */
    private String mTeamName;
    /**
     * Carries a match id from any clicked event row to the single subscriber set up in onCreate.
     */
    private PublishSubject<String> eventSubject = PublishSubject.create();
    /**
     * Every logo observer created by this fragment, kept so onDestroyView can dispose them all
     * before the bound views go away.
     */
    private List<DisposableObserver> mObservers = new ArrayList<>();


    /**
     * The Pair supplies the team id as first and the team name as second. Everything goes into the
     * argument Bundle, so the values are read back in onCreateView rather than held in fields set
     * here.
     */
    public static BaseFragment newInstance(String leagueId, Pair<String, String> teamModel){
        StatisticsTeamsFragment fragment = new StatisticsTeamsFragment();
        Bundle args = new Bundle();

        args.putString(LEAGUE_ID, leagueId);
        args.putString(TEAM_ID, teamModel.first);
        args.putString(TEAM_NAME, teamModel.second);
        fragment.setArguments(args);
        fragment.setStatusBarDark(true);
        return createFragment(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed once per fragment instance, before any view exists, so event rows only need
        // to push an id and never touch the activity themselves.
        eventSubject.subscribe(matchId ->
                getParentActivity().addFragmentCurrentStack(MatchFragment.newInstance(matchId)));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic_team, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Without arguments the ids stay null; initTeamLogo then returns early and the presenter
        // receives null ids.
        if (getArguments() != null) {
            mLeagueId = getArguments().getString(LEAGUE_ID);
            mTeamId = getArguments().getString(TEAM_ID);

            mTeamName = getArguments().getString(TEAM_NAME);
        }
        // initToolbar runs before the presenter request so the offset listener is in place before
        // any response can change the header.
        initToolbar();
        setPresenter(new StatisticsPresenter(this));
        setParentActivity((MainActivity) getActivity());
        getPresenter().getTeamStat(mLeagueId, mTeamId);

        // Shows the name passed by the caller right away; initTeamData replaces it with the
        // server's name once the response arrives.
        mTeamTitle.setText(mTeamName);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "team_statistics", getClass());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops any logo decode that has not been delivered, so no onNext writes into
        // views that unbind below is about to release.
        if (mObservers != null) {
            for (DisposableObserver observer : mObservers) {
                observer.dispose();
            }
        }
        getPresenter().onDestroy();
        unbinder.unbind();
    }

    /**
     * Of the StatisticsListener callbacks, this screen acts only on onGotTeamStat; the others are
     * left empty.
     */
    @Override
    public void onSendRequest() {
    }

    @Override
    public void onFailResponse() {
    }

    @Override
    public void onGetResponse() {

    }

    @Override
    public void onGotStatistics(ResponseLeaguesStat stat) {
    }

    @Override
    public void onGotTeamsStat(ResponseTeamsStat stat) {
    }

    @Override
    public void onGotCupStat(CupResponse stat) {
    }

    /**
     * Order matters here: initTeamLogo fills the logo index before initEvents builds rows that
     * look logos up in it, and each later init call appends below the previous one, so the events
     * section is always last in mList.
     */
    @Override
    public void onGotTeamStat(ResponseTeamStat teamStats) {
        setViewsVisible();
        initTeamLogo(teamStats.getTeamLogos());
        initTeamData(teamStats);
        initTeamStat(teamStats.getTeamStat());
        initTeamPlayers(teamStats.getTeamShirt(), teamStats.getPlayers());
        initEvents(teamStats.getUpcomingEvents());
    }

    /**
     * The first three events form an always-visible table; the rest go into a collapsible layout
     * that starts at zero height. With fewer than four events the method returns after the visible
     * table, so neither the collapsible part nor the button is added.
     */
    private void initEvents(List<UpcomingEvent> events) {
        if (events == null || events.isEmpty()) {
            return;
        }

        // The section title is added before checking the count, so even a single event gets its
        // heading.
        View layoutTitle = BaseHolder.bind(getContext(), mList, R.layout.layout_events_title);

        mList.addView(layoutTitle);
        topEventsTable = getLayout(LinearLayout.VERTICAL);
        CollapsableLinearLayout collapsLayout = new CollapsableLinearLayout(getContext());
        collapsLayout.setOrientation(LinearLayout.VERTICAL);
        collapsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        for (int i = 0; i < events.size(); i++) {
            // Each row is inflated against topEventsTable only for its layout params; where it
            // ends up depends on its index.
            View view = initEventItem(topEventsTable, events.get(i));
            if (i < 3) {
                topEventsTable.addView(view);
            } else {
                collapsLayout.addView(view);
            }
        }
        mList.addView(topEventsTable);
        // Three or fewer events fit in the visible table, so there is nothing to expand.
        if (events.size() < 4) {
            return;
        }
        mList.addView(collapsLayout);


        View bView = BaseHolder.bind(getContext(), mList, R.layout.layout_shadow_button);
        // When the collapsible layout calls this listener the button is hidden, so it cannot be
        // pressed again.
        collapsLayout.setListener(() -> {
            bView.setVisibility(View.GONE);
        });
        // The holder is needed only for its constructor, which sets the title and click listener.
        new ButtonViewHolder(bView, getString(R.string.all_matches),
                        v -> {
                            // The expanded height is worked out only on the first click, when the
                            // rows are laid out and have a real height: hidden row count times the
                            // height of the first visible row. With 7 events and 120 px rows that
                            // is (7 - 3) * 120 = 480 px. This assumes every row is as tall as the
                            // first.
                            if (collapsLayout.getExpandedHeight() == 0) {
                                int h = Math.abs((events.size() - 3) * topEventsTable.getChildAt(0).getHeight());
                                collapsLayout.setExpandedHeight(h);
                            }
                            collapsLayout.expand();
                        });
        mList.addView(bView);
    }

    /**
     * Inflates one upcoming-event row, binds a holder to it and gives that holder the shared
     * subject so a click on the row can open the match.
     */
    private View initEventItem(LinearLayout container, UpcomingEvent event) {
        View eventItem = BaseHolder.bind(getContext(), container, R.layout.item_event_upcoming);
        EventViewHolder eventViewHolder = new EventViewHolder(eventItem);
        eventViewHolder.init(event, eventSubject);
        return eventItem;
    }

    /**
     * Fades the header texts in and the waiting overlay out once data is available; each call
     * starts its own animation, so they run together.
     */
    private void setViewsVisible() {
        AnimationUtils.crossFadeInAnimation(mTeamPosition, ANIM_TIME, null);
        AnimationUtils.crossFadeInAnimation(mTeamTitle, ANIM_TIME, null);
        AnimationUtils.crossFadeInAnimation(mPositionTitle, ANIM_TIME, null);
        AnimationUtils.crossFadeInAnimation(mLeagueTitle, ANIM_TIME, null);
        AnimationUtils.crossFadeOutAnimation(mWaitContainer, ANIM_TIME, null);
    }

    /**
     * Mirrors initEvents for the squad: three visible rows and the rest behind an "all players"
     * button. Every row shares one shirt bitmap, and the player number is drawn in a contrasting
     * color picked from the shirt's dominant color.
     */
    private void initTeamPlayers(TeamShirt playerShirt, List<Player> players) {
        if (players == null || players.isEmpty()) {
            return;
        }
        Bitmap bitmap;
        // A team shirt from the server is decoded from base64; without one, the bundled shirt
        // drawable is turned to grayscale.
        if (playerShirt != null) {
            bitmap = ImageUtils.bitmapFromBase64(playerShirt.getValue());
        } else {
            bitmap = ImageUtils.toGrayscale(BitmapFactory.decodeResource(getResources(), R.drawable.tshirt));
        }
        int color = ColorUtils.getDominantColor(bitmap);
        // Dark shirts get white numbers and light shirts black ones, so the number stays readable
        // on any shirt color.
        int numberColor = ColorUtils.isColorDark(color) ? Color.WHITE : Color.BLACK;
        View layoutTitle = BaseHolder.bind(getContext(), mList, R.layout.layout_players_title);

        mList.addView(layoutTitle);
        LinearLayout topPlayersTable = getLayout(LinearLayout.VERTICAL);
        CollapsableLinearLayout collapsLayout = new CollapsableLinearLayout(getContext());
        collapsLayout.setOrientation(LinearLayout.VERTICAL);
        collapsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        for (int i = 0; i < players.size(); i++) {
            View item = initPlayerItem(bitmap, numberColor, topPlayersTable, players.get(i));
            if (i < 3) {
                topPlayersTable.addView(item);
            } else {
                collapsLayout.addView(item);
            }
        }

        mList.addView(topPlayersTable);
        // Unlike initEvents, the collapsible layout is added even with three or fewer players; it
        // then has no rows and zero height, so it takes no space.
        mList.addView(collapsLayout);
        View buttonView = BaseHolder.bind(getContext(), mList, R.layout.layout_shadow_button);
        collapsLayout.setListener(() -> {
            buttonView.setVisibility(View.GONE);
        });
        new ButtonViewHolder(buttonView, getString(R.string.all_players),
                        v -> {
                            if (collapsLayout.getExpandedHeight() == 0) {
                                // Lazy height as in initEvents: with 10 players and 90 px rows the
                                // hidden part expands to (10 - 3) * 90 = 630 px.
                                int h = Math.abs((players.size() - 3) * topPlayersTable.getChildAt(0).getHeight());
                                collapsLayout.setExpandedHeight(h);
                            }
                            collapsLayout.expand();
                        });
        // Only players past the first three lie behind the button.
        if (players.size() > 3) mList.addView(buttonView);

    }

    /**
     * Builds one player row from the shared shirt bitmap and number color.
     */
    private View initPlayerItem(Bitmap bitmap, int numberColor, LinearLayout container, Player player) {
        View item = BaseHolder.bind(getContext(), container, R.layout.item_player_stat);
        PlayerItemHolder holder = new PlayerItemHolder(item);
        holder.init(bitmap, numberColor, player);
        return item;
    }

    /**
     * Indexes every logo by its parsed team id, skipping entries without an id, then starts
     * decoding this team's own logo. If this team has no logo entry the logo view is hidden. With
     * no logos or no team id nothing is indexed, so event rows later find no logos either.
     */
    private void initTeamLogo(List<TeamLogo> teamLogos) {
        if (teamLogos == null || teamLogos.isEmpty() || mTeamId == null) {
            return;
        }
        for (TeamLogo teamLogo : teamLogos) {
            String id = teamLogo.getTeamId();
            if (id != null) {
                mTeamLogos.put(Integer.parseInt(id), teamLogo);
            }
        }

        int id = Integer.parseInt(mTeamId);
        TeamLogo teamLogo = mTeamLogos.get(id);
        if (teamLogo != null) {
            // On delivery the bitmap is cached under this team's id, so event rows built later
            // that involve this team can reuse it instead of decoding again.
            DisposableObserver disposableObserver = new DisposableObserver<Bitmap>() {

                @Override
                public void onNext(Bitmap bitmap) {
                    AnimationUtils.crossFadeInAnimation(mImageLogo, ANIM_TIME, null);
                    mTeamLogosBitmap.put(Integer.parseInt(mTeamId), bitmap);
                    mImageLogo.setImageBitmap(bitmap);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            mObservers.add(disposableObserver);
            // Observable.just takes the already-read base64 string. observeOn sits before map, so
            // decoding and onNext both run on the main thread, and only after the current
            // main-thread work, including the rest of onGotTeamStat, has finished.
            Observable.just(teamLogo.getValue())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(ImageUtils::bitmapFromBase64)
                    .subscribe(disposableObserver);

        } else {
            mImageLogo.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the performance section: a title, a header row and eight rows, each showing home, away
     * and total values for one measure. It returns without adding anything when the view is gone
     * or the response has no team statistics.
     */
    private void initTeamStat(TeamStat teamStat) {
        if (mList == null) {
            return;
        }
        if (teamStat == null) {
            return;
        }
        View layoutTitle = BaseHolder.bind(getContext(), mList, R.layout.layout_performance_title);

        mList.addView(layoutTitle);
        LinearLayout table = getLayout(LinearLayout.VERTICAL);
        View titleRow = BaseHolder.bind(getContext(), table, R.layout.item_team_stat_header);
        table.addView(titleRow);
        View winRateItem = getStatTableView(table, R.string.win_rate, teamStat.getWinRate());
        View drawRateItem = getStatTableView(table, R.string.draw_rate, teamStat.getDrawRate());
        View loseRateItem = getStatTableView(table, R.string.lose_rate, teamStat.getLoseRate());
        View goalsRateItem = getStatTableView(table, R.string.goals_for_rate, teamStat.getGoals());
        View playsRateItem = getStatTableView(table, R.string.goals_per_match_rate, teamStat.getGoalsPerMatch());
        View goalsAgainstItem = getStatTableView(table, R.string.goals_against_rate, teamStat.getGoalsAgainst());
        View playsAgainstItem = getStatTableView(table, R.string.goals_against_per_match_rate,
                teamStat.getGoalsAgainstPerMatch());
        View pointsPerGameItem = getStatTableView(table, R.string.points_per_game_rate,
                teamStat.getPointsPerGame());
        // Rows are added in a fixed order, which is the order the user sees; the views above are
        // built first and inserted afterwards.
        table.addView(winRateItem);
        table.addView(drawRateItem);
        table.addView(loseRateItem);
        table.addView(goalsRateItem);
        table.addView(playsRateItem);
        table.addView(goalsAgainstItem);
        table.addView(playsAgainstItem);
        table.addView(pointsPerGameItem);
        mList.addView(table);
    }

    /**
     * Inflates one performance row and fills its title and its home, away and total values from
     * the given Data.
     */
    private View getStatTableView(LinearLayout container, int titleRes, Data data) {
        View item = BaseHolder.bind(getContext(), container, R.layout.item_team_stat);
        StatItemViewHolder holder = new StatItemViewHolder(item);
        holder.init(getString(titleRes), data);
        return item;
    }

    /**
     * Fills the header texts and the favourite star, then adds the summary block: a row of two
     * equal-width columns, with the points donut and recent results on the left and goal figures
     * on the right. When the response has upcoming events, an "all matches" button is added under
     * the summary.
     */
    private void initTeamData(ResponseTeamStat teamStat) {
        if (mStar == null || teamStat == null || teamStat.getTeam() == null) {
            return;
        }
        Team team = teamStat.getTeam();
        // A missing team id counts as not a favourite; otherwise the id must parse as an int for
        // the lookup.
        boolean isFavorite = team.getId() != null && UserDataManagerRealm.getInstance()
                .isFavouriteTeam(Integer.parseInt(team.getId()));

        mStar.setChecked(isFavorite);

        mTeamName = team.getName();
        mTeamTitle.setText(mTeamName);
        mLeagueTitle.setText(team.getLeagueName());
        mTeamTitleToolbar.setText(mTeamName);
        // Without a league position both position views are hidden; the text is still set, but "1"
        // is then never visible.
        if (team.getLeaguePosition() == null) {
            mTeamPosition.setVisibility(View.GONE);
            mPositionTitle.setVisibility(View.GONE);
        }
        mTeamPosition.setText(team.getLeaguePosition() != null ? team.getLeaguePosition() : "1");

        LinearLayout container = getLayout(LinearLayout.HORIZONTAL);
        // Width 0 with a weight makes this column and halfStat share the row equally.
        LinearLayout topStat = getLayout(LinearLayout.VERTICAL, 1, 0);

        LinearLayout halfStat = getHalfStat(team.getGoalsDiff(), team.getGoalsPerMatch());
        View progressItem = getProgressView(team, topStat);
        View winLose = getWinLoseView(teamStat.getLastEvents());

        topStat.addView(progressItem);
        topStat.addView(winLose);
        container.addView(topStat);
        container.addView(halfStat);
        mList.addView(container);
        if (teamStat.getUpcomingEvents() != null && !teamStat.getUpcomingEvents().isEmpty()) {
            View buttonView = BaseHolder.bind(getContext(), mList, R.layout.layout_shadow_button);
            // This button does not expand anything; it scrolls to the bottom of the screen, where
            // initEvents puts the event list because it runs last.
            new ButtonViewHolder(buttonView, getString(R.string.all_matches), v -> focusOnEvents());
            mList.addView(buttonView);
        }
    }

    /**
     * Posting defers the work until the scroll view has handled its pending layout, so fullScroll
     * sees the final content height. The app bar is collapsed first so the bottom of the list is
     * in view.
     */
    private void focusOnEvents() {
        if (mScroll != null) {
            mScroll.post(() -> {
                mAppBar.setExpanded(false);
                mScroll.fullScroll(View.FOCUS_DOWN);
            });
        }
    }

    /**
     * One badge per recent match, in list order, placed side by side. The list is iterated
     * directly, so a response without last events cannot be handled here.
     */
    private View getWinLoseView(List<LastEvent> lastEvents) {
        LinearLayout layout = getLayout(LinearLayout.HORIZONTAL);
        for (LastEvent event : lastEvents) {
            View winLose = BaseHolder.bind(getContext(), layout, R.layout.item_win_lose);
            WinLoseViewHolder winLoseViewHolder = new WinLoseViewHolder(winLose);
            winLoseViewHolder.init(getContext(), event);
            layout.addView(winLose);
        }
        return layout;
    }

    /**
     * The top margin is set on the params produced by inflating into a LinearLayout, which is why
     * the cast to LinearLayout.LayoutParams holds.
     */
    private View getProgressView(Team team, LinearLayout container) {
        View progressItem = BaseHolder.bind(getContext(), container, R.layout.item_points_progress);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressItem.getLayoutParams();
        params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.margin_generated_progress), 0, 0);
        progressItem.setLayoutParams(params);
        ProgressViewHolder viewHolder = new ProgressViewHolder(progressItem);
        viewHolder.init(team);
        return progressItem;
    }

    /**
     * Swaps between the large title block and the small toolbar title as the app bar collapses.
     * The two flags live in the listener and keep each fade from being restarted on every offset
     * change.
     */
    public void initToolbar() {
        if (mLeagueTitle == null) {
            return;
        }
        mLeagueTitle.setText(mTeamId);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            boolean isShownAll = true;
            boolean isShownToolbarTitle = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
                // The offset runs from 0 down to minus the total scroll range, so this is true
                // only when the bar is fully collapsed, for example offset -300 with range 300.
                if (Math.abs(verticalOffset) - appBar.getTotalScrollRange() == 0) {
                    if (isShownAll) {
                        AnimationUtils.crossFadeOutAnimation(mTitleContainer, 400, () -> {
                            // The flag is cleared only when the fade-out ends, so offsets arriving
                            // during the 400 ms fade still see it set.
                            isShownAll = false;
                        });
                    }
                    if (!isShownToolbarTitle) {
                        isShownToolbarTitle = true;
                        AnimationUtils.crossFadeInAnimation(mTeamTitleToolbar, 400, null);
                    }
                } else {
                    // On the way back the title block fades in first; the toolbar title is faded
                    // out on a later offset change, after isShownAll is true again.
                    if (!isShownAll) {
                        isShownAll = true;
                        AnimationUtils.crossFadeInAnimation(mTitleContainer, 400, null);
                    } else {
                        if (isShownToolbarTitle) {
                            AnimationUtils.crossFadeOutAnimation(mTeamTitleToolbar, 50, () -> {
                                isShownToolbarTitle = false;
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a centered LinearLayout with the given width and matching parent height. A weight of
     * -1 means no weight; with any other value the weight is set to 1. Callers pass width 0
     * together with a weight to get equal columns.
     */
    private LinearLayout getLayout(int orientation, float weight, int width) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        if (weight != -1) {
            params.weight = 1;
        }
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Full-width variant with no weight, used for section tables and rows.
     */
    private LinearLayout getLayout(int orientation) {
        return getLayout(orientation, -1, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Right column of the summary: goal difference on top, a thin divider, then goals per match.
     * The divider is fixed at 200 by 5 px with 10 px margins.
     */
    private LinearLayout getHalfStat(String pointsDif, String pointsPerGame) {
        LinearLayout layout = getLayout(LinearLayout.VERTICAL, 1, 0);

        View pointsDifView = BaseHolder.bind(getContext(), layout, R.layout.item_points_info);
        InfoGoalsViewHolder infoPointsDif = new InfoGoalsViewHolder(pointsDifView);
        infoPointsDif.init(pointsDif, getString(R.string.goals_diff));

        View pointsPerGameView = BaseHolder.bind(getContext(), layout, R.layout.item_points_info);
        InfoGoalsViewHolder infoPointsPerGame = new InfoGoalsViewHolder(pointsPerGameView);
        infoPointsPerGame.init(pointsPerGame, getString(R.string.goals_per_match));

        AppCompatImageView line = new AppCompatImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, 5);
        layoutParams.setMargins(10, 10, 10, 10);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(getResources().getColor(R.color.colorUnactive));
        layout.addView(pointsDifView);
        layout.addView(line);
        layout.addView(pointsPerGameView);
        return layout;
    }

    /**
     * Back arrow in the header, bound through ButterKnife.
     */
    @OnClick(R.id.action_back)
    public void actionBackClick() {
        getParentActivity().onBackPressed();
    }

    /**
     * Saves the current id and name as a favourite team. The star's checked state is not read
     * here, and a null name means nothing is saved.
     */
    @OnClick(R.id.star)
    public void starClick() {
        if (mTeamName != null) {
            UserDataManagerRealm.getInstance()
                    .addFavTeam(new Pair<>(Integer.parseInt(mTeamId), mTeamName));
        }
    }

    /**
     * Performance row; the h, u and t views receive the home, away and total values of one Data
     * entry.
     */
    static class StatItemViewHolder {
        @BindView(R.id.h_name)
        TextView mHName;
        @BindView(R.id.u_name)
        TextView mUName;
        @BindView(R.id.t_name)
        TextView mTName;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.holder)
        FrameLayout mHolder;

        StatItemViewHolder(View item) {
            ButterKnife.bind(this, item);
        }

        public void init(String title, Data data) {
            mTitle.setText(title);
            mHName.setText(data.getHome());
            mUName.setText(data.getAway());
            mTName.setText(data.getTotal());
        }
    }

    /**
     * Upcoming-event row. It is not static because it reads the fragment's logo index, bitmap
     * cache and observer list. Each missing logo is decoded in the background and written both
     * into the row and into the shared cache.
     */
    class EventViewHolder {
        @BindView(R.id.home_name)
        TextView mHomeName;
        @BindView(R.id.guest_name)
        TextView mGuestName;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.home_logo)
        AppCompatImageView mHomeLogo;
        @BindView(R.id.guest_logo)
        AppCompatImageView mGuestLogo;
        private View view;

        EventViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        public void init(UpcomingEvent event, PublishSubject<String> eventSubject) {
            if (event == null) {
                return;
            }

            if (event.getId() != null) {
                // Events without an id are shown but cannot be clicked.
                view.setOnClickListener(v -> eventSubject.onNext(event.getId()));
            }

            // Picks the home and guest sides from the first two participants. If the first is
            // numbered "1", offset is 1, so home is index 0 and guest index 1; otherwise home is
            // index 1 and guest index 0. At least two participants are required.
            int offset = event.getParticipants()
                    .get(0).getNumber().equals("1") ? 1 : 0;

            Participant home = event.getParticipants()
                    .get(offset ^ 1);
            Participant guest = event.getParticipants()
                    .get(offset);

            // Participant ids must be numeric, because they are the keys for both logo maps.
            int homeId = Integer.parseInt(home.getId());
            int guestId = Integer.parseInt(guest.getId());

            Bitmap homeLogo = mTeamLogosBitmap.get(homeId);
            Bitmap guestLogo = mTeamLogosBitmap.get(guestId);

            // A cache miss starts an async decode; the observer is registered for disposal even
            // when no logo exists for the id and nothing is subscribed.
            if (homeLogo == null) {

                DisposableObserver<Bitmap> homeObserver = new DisposableObserver<Bitmap>() {

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Caching here lets later rows with the same team skip the decode, unless
                        // they were built before this delivery.
                        mTeamLogosBitmap.put(homeId, bitmap);
                        mHomeLogo.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
                mObservers.add(homeObserver);
                TeamLogo teamLogo = mTeamLogos.get(homeId);
                if (teamLogo != null) {
                    Observable.just(teamLogo.getValue())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(ImageUtils::bitmapFromBase64)
                            .subscribe(homeObserver);
                }
            }


            if (guestLogo == null) {
                DisposableObserver<Bitmap> guestObserver = new DisposableObserver<Bitmap>() {

                    @Override
                    public void onNext(Bitmap bitmap) {
                        mTeamLogosBitmap.put(guestId, bitmap);
                        mGuestLogo.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };
                mObservers.add(guestObserver);
                TeamLogo teamLogo = mTeamLogos.get(guestId);
                if (teamLogo != null) {

                    Observable.just(teamLogo.getValue())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(ImageUtils::bitmapFromBase64)
                            .subscribe(guestObserver);
                }
            }

            // This runs before either observer can deliver, because delivery is queued on the main
            // thread. On a miss it first sets a null bitmap, and the decoded logo replaces it when
            // it arrives.
            mHomeLogo.setImageBitmap(homeLogo);

            mGuestLogo.setImageBitmap(guestLogo);
            mHomeName.setText(home.getName());
            mGuestName.setText(guest.getName());
            // Date and time are formatted separately from the same start date.
            mDate.setText(DateUtils.formatDay(event.getStartdate()));
            mTime.setText(DateUtils.formatSimpleTime(event.getStartdate()));
        }

    }

    /**
     * Points donut: the maximum is the total possible score and the progress is the team's score,
     * so 24 of 36 shows "24" beside "/36". Both values are parsed with Integer.parseInt and must
     * be numeric.
     */
    static class ProgressViewHolder {
        @BindView(R.id.got_points)
        TextView mGotPoints;
        @BindView(R.id.all_points)
        TextView mAllPoints;
        @BindView(R.id.donut_progress)
        DonutProgress mDonutProgress;

        ProgressViewHolder(View progressItem) {
            ButterKnife.bind(this, progressItem);
        }

        public void init(Team team) {
            if (team == null) {
                return;
            }
            mDonutProgress.setMax(Integer.parseInt(team.getTotalPossibleScore()));
            mDonutProgress.setProgress(Integer.parseInt(team.getTeamScore()));
            String allPoints = "/" + team.getTotalPossibleScore();
            mGotPoints.setText(team.getTeamScore());
            mAllPoints.setText(allPoints);
        }
    }

    /**
     * Value and caption pair for the right-hand column of the summary; both arrive as ready-made
     * strings.
     */
    static class InfoGoalsViewHolder {
        @BindView(R.id.got_points)
        TextView mGotPoints;
        @BindView(R.id.title)
        TextView mTitle;

        InfoGoalsViewHolder(View pointsDifView) {
            ButterKnife.bind(this, pointsDifView);
        }

        public void init(String got, String all) {
            mGotPoints.setText(got);
            mTitle.setText(all);
        }
    }

    /**
     * Recent-result badge: a short result label on a colored background plus a home or away
     * marker.
     */
    static class WinLoseViewHolder {
        private static final String WIN = "win";
        private static final String LOSE = "lose";
        private static final String DRAW = "draw";
        @BindView(R.id.result)
        TextView mResult;
        @BindView(R.id.place)
        TextView mPlace;

        WinLoseViewHolder(View winLose) {
            ButterKnife.bind(this, winLose);
        }

        public void init(Context context, LastEvent event) {
            if (event == null) {
                return;
            }

            // Place is compared case-insensitively, and anything other than "home" is shown as
            // away.
            boolean isHome = event.getPlace().toLowerCase().equals("home");

            String resultText = null;
            String placeText;
            int resultBg = -1;
            // Result matching is exact and case-sensitive against the lowercase constants; any
            // other value leaves the text null and the background at -1.
            switch (event.getResult()) {
                case WIN:
                    resultText = context.getString(R.string.win_short);
                    resultBg = R.drawable.bg_text_win;
                    break;
                case LOSE:
                    resultText = context.getString(R.string.lose_short);
                    resultBg = R.drawable.bg_text_lose;
                    break;
                case DRAW:
                    resultText = context.getString(R.string.draw_short);
                    resultBg = R.drawable.bg_text_draw;
                    break;
            }

            if (isHome) {
                placeText = context.getString(R.string.home_short);
            } else {
                placeText = context.getString(R.string.away_short);
            }

            mResult.setText(resultText);
            mPlace.setText(placeText);
            mResult.setBackground(context.getResources().getDrawable(resultBg));
        }
    }

    /**
     * Shared shadow-button row. The click listener goes on the root view, so the whole row is
     * clickable, not just the text.
     */
    static class ButtonViewHolder {
        @BindView(R.id.action_manage_alerts)
        LongShadowsTextView mTitle;

        ButtonViewHolder(View view, String title, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            mTitle.setText(title);
            view.setOnClickListener(listener);
        }

    }

    /**
     * Squad row: shirt icon, shirt number in the contrasting color, player name and goal count.
     */
    static class PlayerItemHolder {
        @BindView(R.id.icon)
        AppCompatImageView mIcon;
        @BindView(R.id.number)
        TextView mNumber;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.got_points)
        TextView mGotPoints;

        PlayerItemHolder(View item) {
            ButterKnife.bind(this, item);
        }

        public void init(Bitmap bitmap, int numberColor, Player player) {
            if (player == null) {
                return;
            }

            // With a null bitmap the icon keeps whatever the layout defines.
            if (bitmap != null) {
                mIcon.setImageBitmap(bitmap);
            }
            mNumber.setText(player.getShirtNumber());
            mNumber.setTextColor(numberColor);
            mContent.setText(player.getName());
            // Goals go through String.valueOf, so the number is shown as text and is not treated
            // as a resource id.
            mGotPoints.setText(String.valueOf(player.getGoals()));

        }
    }
}
