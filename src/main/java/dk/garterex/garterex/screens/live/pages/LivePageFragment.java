/*
 * Shows one day's matches in a RecyclerView with sticky league headers, loaded through
 * LivePresenter, and serves as the base of HistoryPageFragment through the getLayout,
 * isFavouritesShown and load hooks. onCreateView binds views, creates the presenter and adapter
 * and registers a change listener on the default Realm; onViewCreated then calls load, and
 * onGotLivescores fills the adapter from the response. Taps on a match open MatchFragment, taps on
 * a header go to the adapter's changeFavourite, and any Realm change redraws favourites and
 * headers. onDestroyView undoes this in turn: Realm listener and instance, presenter, then
 * bindings.
 */
package dk.garterex.garterex.screens.live.pages;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.live.EventsItem;
import dk.garterex.garterex.models.live.LeaguesItem;
import dk.garterex.garterex.models.live.ResponseLive;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.live.adapters.HeadersLiveAdapter;
import dk.garterex.garterex.screens.live.core.LivePresenter;
import dk.garterex.garterex.screens.live.core.interfaces.LiveListener;
import dk.garterex.garterex.screens.live.holders.FavViewHolder;
import dk.garterex.garterex.screens.match.MatchFragment;

import io.reactivex.subjects.PublishSubject;
import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The live page: today's matches under sticky league headers, with the user's favourites on top.
 * A tap on a match opens it; the stars save favourites, and the lists follow once they are stored.
 */
public class LivePageFragment extends BaseFragment<MainActivity, LivePresenter>
        implements LiveListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.feed_list)
    RecyclerView mTeamsScoreList;
    @BindView(R.id.refresher)
    SwipeRefreshLayout mRefresher;
    @BindView(R.id.place_holder_text)
    TextView mPlaceHolderText;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    Unbinder unbinder;

    /**
     * Package-private so HistoryPageFragment can clear it when a day is picked.
     */
    HeadersLiveAdapter mAdapter;
    private StickyRecyclerHeadersDecoration mDecoration;
    private final PublishSubject<EventsItem> mOpenEvent = PublishSubject.create();
    /**
     * Handed to the adapter only when isFavouritesShown is true.
     */
    private final PublishSubject<Pair<Integer, FavViewHolder.FavCategories>> mClickFav = PublishSubject.create();
    private Realm mRealm;
    /**
     * Kept in a field so the same instance can be removed in onDestroyView; a new lambda there
     * would not match the registered one.
     */
    private final RealmChangeListener<Realm> mFavouritesListener = realm -> onFavouritesChanged();

    public static BaseFragment newInstance() {
        return createFragment(new LivePageFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed in onCreate rather than per view, so it lasts the fragment's life; each
        // tapped match pushes a MatchFragment for its id onto the current stack.
        mOpenEvent.subscribe(event ->
                getParentActivity().addFragmentCurrentStack(MatchFragment.newInstance(event.getId())));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        setParentActivity((MainActivity) getActivity());
        unbinder = ButterKnife.bind(this, view);
        // A new presenter per view, stopped again in onDestroyView.
        setPresenter(new LivePresenter(this));

        // The hook picks the adapter: the favourites page gets mClickFav as well, other pages do
        // not.
        mAdapter = isFavouritesShown()
                ? new HeadersLiveAdapter(mTeamsScoreList, true, mOpenEvent, mClickFav)
                : new HeadersLiveAdapter(mTeamsScoreList, false, mOpenEvent);
        mTeamsScoreList.setLayoutManager(new LinearLayoutManager(getContext()));
        mTeamsScoreList.setAdapter(mAdapter);
        mDecoration = new StickyRecyclerHeadersDecoration(mAdapter);
        mTeamsScoreList.addItemDecoration(mDecoration);
        StickyRecyclerHeadersTouchListener headerTouch = new StickyRecyclerHeadersTouchListener(mTeamsScoreList, mDecoration);
        // A header tap passes that header's id to the adapter's changeFavourite.
        headerTouch.setOnHeaderClickListener((header, position, headerId) -> mAdapter.changeFavourite(headerId));
        mTeamsScoreList.addOnItemTouchListener(headerTouch);
        mRefresher.setOnRefreshListener(this);

        // Opened here and closed in onDestroyView, so each view holds one Realm instance; a
        // committed write to the Realm calls mFavouritesListener.
        mRealm = Realm.getDefaultInstance();
        mRealm.addChangeListener(mFavouritesListener);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so state a subclass sets before calling super.onViewCreated, such as
        // HistoryPageFragment's mDay, is already in place.
        load();
    }

    @LayoutRes
    int getLayout() {
        return R.layout.fragment_live_page;
    }

    boolean isFavouritesShown() {
        return true;
    }

    /**
     * Loads today's matches, whatever their state.
     */
    void load() {
        getPresenter().getLivescore(System.currentTimeMillis());
    }

    /**
     * Called once a favourite is stored or removed: the favourites and the stars are shown anew.
     */
    private void onFavouritesChanged() {
        // Skips the redraw while no adapter has been built yet.
        if (mAdapter == null) return;
        if (isFavouritesShown()) {
            mAdapter.changeFavourite();
        } else {
            // Without the favourites section only the rows are redrawn.
            mAdapter.notifyData();
        }
        // The decoration caches header views, so they are redrawn too.
        mDecoration.invalidateHeaders();
    }

    @Override
    public void onGotLivescores(ResponseLive response) {
        // unbinder is set to null in onDestroyView, so a response arriving after the view is gone
        // is dropped.
        if (unbinder == null) return;
        mProgress.setVisibility(View.GONE);
        mRefresher.setRefreshing(false);

        // Flattens the leagues into one event list in response order and indexes leagues by their
        // id parsed to int, e.g. "17" becomes key 17, for the headers; a non-numeric id throws
        // NumberFormatException.
        List<EventsItem> events = new ArrayList<>();
        SparseArray<LeaguesItem> leagues = new SparseArray<>();
        for (LeaguesItem league : response.getLeagues()) {
            leagues.put(Integer.parseInt(league.getId()), league);
            events.addAll(league.getEvents());
        }
        // Replaces rather than appends, so a refresh shows only the new response.
        mAdapter.removeAll();
        mAdapter.addAll(events);
        mAdapter.setItems(leagues);
        mDecoration.invalidateHeaders();
        // The text is reset to the no-matches message because a failure may have left the failure
        // text; it is shown only when the response held no events.
        mPlaceHolderText.setText(R.string.live_no_matches);
        mPlaceHolderText.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the page's own load, so a history page reloads its chosen day
        // and state.
        load();
    }

    @Override
    public void onSendRequest() {
    }

    @Override
    public void onGetResponse() {
    }

    /**
     * Told from the request's thread, so the views change on the main thread.
     */
    @Override
    public void onFailResponse() {
        // The posted block checks unbinder again, since the view may be destroyed by the time it
        // runs.
        mTeamsScoreList.post(() -> {
            if (unbinder == null) return;
            mProgress.setVisibility(View.GONE);
            mRefresher.setRefreshing(false);
            mPlaceHolderText.setText(R.string.live_failed);
            mPlaceHolderText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the Realm closes, then the presenter stops, and unbinder
        // is nulled last so late callbacks see the view is gone.
        mRealm.removeChangeListener(mFavouritesListener);
        mRealm.close();
        getPresenter().onDestroy();
        unbinder.unbind();
        unbinder = null;
    }
}
