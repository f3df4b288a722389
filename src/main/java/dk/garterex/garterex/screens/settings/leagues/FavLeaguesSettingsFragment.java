/*
 * Shows every league and its teams as an expandable, searchable list where the user marks
 * favourite leagues and teams, both in the intro flow and from the main screen. onCreate reads the
 * intro flag and creates a SettingsPresenter with this fragment as listener. onCreateView binds
 * the views and asks the presenter for leagues; the result arrives in onGotAllLeagues and becomes
 * MultiCheckTeams groups in a MultiCheckTeamAdapter. The search box filters through the adapter's
 * filter and expands or collapses the groups. The save button leaves the screen, and in intro mode
 * it first marks favourites as added.
 */
package dk.garterex.garterex.screens.settings.leagues;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseActivity;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.settings.League;
import dk.garterex.garterex.models.settings.ResponseAllLeagues;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.intro.IntroActivity;
import dk.garterex.garterex.screens.settings.adapters.MultiCheckTeamAdapter;
import dk.garterex.garterex.screens.settings.adapters.MultiCheckTeamsFilter;
import dk.garterex.garterex.screens.settings.core.SettingsPresenter;
import dk.garterex.garterex.screens.settings.core.interfaces.SettingsLeaguesListener;
import dk.garterex.garterex.screens.settings.holders.MultiCheckTeams;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.AnimationUtils;
import dk.garterex.garterex.utils.ViewUtils;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class FavLeaguesSettingsFragment extends BaseFragment<BaseActivity, SettingsPresenter>
        implements SettingsLeaguesListener {

    /**
     * Duration passed to every cross-fade in this fragment.
     */
    private static final long ANIM_TIME = 300;
    /**
     * Argument key for the intro flag, written by newInstance and read in onCreate.
     */
    private static final String IS_INTRO = "is_intro";

    @BindView(R.id.leagues_list) RecyclerView mLeaguesList;
    @BindView(R.id.place_holder_text) TextView mPlaceHolderText;
    @BindView(R.id.progress) ProgressBar mProgress;
    @BindView(R.id.find_edt) EditText mFindEdt;
    @BindView(R.id.clear) AppCompatImageView mClear;

    /**
     * Both subjects are handed to the adapter in initAdapter; this fragment only creates them.
     */
    private PublishSubject<Pair<Integer, String>> mClickTeamFavSubject = PublishSubject.create();
    private PublishSubject<Pair<Integer, String>> mClickLeagueFavSubject = PublishSubject.create();
    Unbinder unbinder;
    /**
     * Group list built in initList; the adapter receives this same list instance.
     */
    private List<MultiCheckTeams> mGroupsOriginal;
    private boolean isIntro = false;

    public FavLeaguesSettingsFragment() {
    }

    /**
     * Inside MainActivity the fragment is passed through createFragment; from any other context it
     * is returned as is. The context only picks that branch and is not stored.
     */
    public static BaseFragment newInstance(Context context, boolean isIntro) {
        FavLeaguesSettingsFragment fragment = new FavLeaguesSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_INTRO, isIntro);
        fragment.setArguments(bundle);
        if (context instanceof MainActivity) {
            return createFragment(fragment);
        } else {
            return fragment;
        }
    }

    // region lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            isIntro = getArguments().getBoolean(IS_INTRO);
        // The cast must match the host: intro mode expects IntroActivity and the other case
        // expects MainActivity. Any other host throws ClassCastException here.
        if (isIntro)
            setParentActivity((IntroActivity) getActivity());
        else
            setParentActivity((MainActivity) getActivity());

        // Created after the flag is read and the parent is set. Passing this makes the fragment
        // the presenter's listener, since it implements SettingsLeaguesListener.
        setPresenter(new SettingsPresenter(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_settings, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The request starts before initFindEdt. Its result is delivered through the main-thread
        // scheduler, so it arrives after onCreateView returns.
        if (!UserDataManagerRealm.getInstance().getAddedFav())
            getPresenter().getLeaguesList(true);
        else
            getPresenter().getLeaguesList(false);

        initFindEdt();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "favorite", getClass());
    }

    private void initFindEdt() {
        mFindEdt.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                final RecyclerView.Adapter adapter = mLeaguesList.getAdapter();
                // Before the first response there is no adapter, so typing then has no effect, not
                // even on the clear icon.
                if (adapter == null) return;
                boolean searchMode = s.length() > 0;
                mClear.setVisibility(searchMode ? View.VISIBLE : View.GONE);
                MultiCheckTeamAdapter multiCheckTeamAdapter = (MultiCheckTeamAdapter) adapter;
                multiCheckTeamAdapter.setSearchMode(searchMode);
                updateAdapter();
                // Expand all groups while searching, collapse them when the query is cleared
                ((MultiCheckTeamsFilter)multiCheckTeamAdapter.getFilter()).safeFilter(s.toString().trim(),
                        result -> {
                            for (int i = multiCheckTeamAdapter.getGroups().size() - 1; i >= 0; i--) {
                                if (searchMode)
                                    expandGroup(i, multiCheckTeamAdapter);
                                else
                                    collapseGroup(i, multiCheckTeamAdapter);
                            }
                        });
            }
        });
    }

    @OnClick(R.id.clear)
    public void clearClick() {
        // Empty text fires afterTextChanged, which leaves search mode, hides the clear icon and
        // collapses the groups.
        mFindEdt.setText("");
        mFindEdt.clearFocus();

        mLeaguesList.getAdapter().notifyDataSetChanged();
        ViewUtils.hideSoftKeyboard(getParentActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The null checks in onGotAllLeagues and onError rely on
        // this when a callback comes after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told only when the fragment itself is destroyed. Callbacks between
        // onDestroyView and this point meet the null checks in the listener methods.
        getPresenter().onDestroy();
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    // endregion

    @Override
    public void onSendRequest() {

    }

    @Override
    public void onGetResponse() {
    }

    @Override
    public void onFailResponse() {

    }

    @Override
    public void onGotAllLeagues(ResponseAllLeagues response) {

        // A null progress view means the views are unbound, so the response is dropped.
        if (mProgress == null) return;

        AnimationUtils.crossFadeOutAnimation(mPlaceHolderText, ANIM_TIME, null);
        AnimationUtils.crossFadeOutAnimation(mProgress, ANIM_TIME, null);
        initList(response.getLeagues());
    }

    @Override
    public void onError() {
        // Runs on every retried network error as well, so the placeholder fades in only when it is
        // not already visible. A later response fades it out again.
        if (mPlaceHolderText == null) return;

        if (mPlaceHolderText.getVisibility() != View.VISIBLE)
            AnimationUtils.crossFadeInAnimation(mPlaceHolderText, ANIM_TIME, null);
    }

    /**
     * In intro mode on the GarteRex flavour only the first league becomes a group, and an empty list
     * gives none. Otherwise each league becomes one group, in response order.
     */
    private void initList(List<League> leagueList) {
        // A fresh list on each response, so a repeated response replaces the groups instead of
        // adding to them.
        mGroupsOriginal = new ArrayList<>();
        if (!isIntro) {
            for (League league : leagueList)
                mGroupsOriginal.add(new MultiCheckTeams(league));
        } else {
            if (App.Flavor.isGarteRex()) {
                if (leagueList.size() > 0)
                    mGroupsOriginal.add(new MultiCheckTeams(leagueList.get(0)));
            } else {
                for (League league : leagueList)
                    mGroupsOriginal.add(new MultiCheckTeams(league));
            }
        }
        initAdapter(mGroupsOriginal);
        updateAdapter();
    }

    private void initAdapter(List<MultiCheckTeams> groups) {
        MultiCheckTeamAdapter multiCheckTeamAdapter = new MultiCheckTeamAdapter(groups, mClickTeamFavSubject, mClickLeagueFavSubject);
        mLeaguesList.setAdapter(multiCheckTeamAdapter);
        mLeaguesList.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeaguesList.setHasFixedSize(true);

        // A single group is expanded at once. For example, the intro list on GarteRex has exactly
        // one group whenever at least one league arrived.
        if (groups.size() == 1)
            expandGroup(0, multiCheckTeamAdapter);
    }

    /**
     * Change animations are turned off each time. In intro mode on GarteRex, group 0 is expanded on
     * every call, including each call from afterTextChanged.
     */
    final void updateAdapter() {
        MultiCheckTeamAdapter multiCheckTeamAdapter = (MultiCheckTeamAdapter) mLeaguesList.getAdapter();
        RecyclerView.ItemAnimator animator = mLeaguesList.getItemAnimator();

        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Skipped when the adapter is empty, so expandGroup(0) never runs on an empty list.
        if (isIntro && multiCheckTeamAdapter.getItemCount() > 0) {
            if (App.Flavor.isGarteRex())
                expandGroup(0, multiCheckTeamAdapter);
        }
    }

    /**
     * Toggles only when the group is collapsed, so calling this on an expanded group changes
     * nothing; collapseGroup mirrors it.
     */
    public void expandGroup(int position, MultiCheckTeamAdapter multiCheckTeamAdapter) {
        if (!multiCheckTeamAdapter.isGroupExpanded(position))
            multiCheckTeamAdapter.toggleGroup(position);
    }

    public void collapseGroup(int position, MultiCheckTeamAdapter multiCheckTeamAdapter) {
        if (multiCheckTeamAdapter.isGroupExpanded(position))
            multiCheckTeamAdapter.toggleGroup(position);
    }

    @OnClick(R.id.save)
    public void saveClick() {
        // In intro mode, saving sets the added-favourites flag, so later visits request leagues
        // with server false. Otherwise MainActivity's onBackPressedUpdate handles leaving.
        if (isIntro) {
            UserDataManagerRealm.getInstance().setAddedFav(true);
            getParentActivity().onBackPressed();
        } else {
            ((MainActivity) getParentActivity()).onBackPressedUpdate();
        }
    }
}
