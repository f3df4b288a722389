/*
 * Shows the settings screen with two lists, favourite teams and favourite leagues, read from
 * UserDataManagerRealm into adapters once the view exists. Row callbacks from the view holders
 * come back here. A league tap opens its statistics. A remove tap drops the row from its adapter
 * and passes the id and name pair to UserDataManagerRealm. Buttons open notification settings or
 * the league settings screen. Views and clicks are bound in onCreateView and released in
 * onDestroyView.
 */
package dk.garterex.garterex.screens.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.settings.core.SettingsPresenter;
import dk.garterex.garterex.screens.settings.leagues.FavLeaguesSettingsFragment;
import dk.garterex.garterex.screens.settings.notifications.NotificationsSettingsFragment;
import dk.garterex.garterex.screens.statistics.leagues.StatisticsLeaguesFragment;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.user.models.FavouriteLeague;
import dk.garterex.garterex.user.models.FavouriteTeam;
import dk.garterex.garterex.web.AnalyticsManager;

import java.util.List;

public class SettingsFragment extends BaseFragment<MainActivity, SettingsPresenter> implements LeagueClickListener, TeamClickListener {
    @BindView(R.id.fav_teams)
    RecyclerView favTeams;
    @BindView(R.id.fav_tournaments)
    RecyclerView favTournaments;
    Unbinder unbinder;

    public static BaseFragment<MainActivity, SettingsPresenter> newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters. The presenter gets this fragment, the parent activity is cast from
        // getActivity() and would throw if it is not a MainActivity, and the unbinder is kept so
        // onDestroyView can release the bindings.
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setPresenter(new SettingsPresenter(this));
        setParentActivity((MainActivity) getActivity());
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The screen is tracked as "settings" every time the view is created, including when it is
        // recreated.
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "settings", getClass());


        // Both RecyclerViews were bound in onCreateView, so they are non-null here.
        initTeams();
        initLeagues();
    }

    private void initTeams(){
        // The adapter is attached before the list is read, so a null list still leaves an empty,
        // working list, and the cast below relies on this adapter.
        favTeams.setLayoutManager(new LinearLayoutManager(getContext()));
        favTeams.setAdapter(new FavTeamsAdapter(getContext(), this));
        List<FavouriteTeam> favouriteTeams = UserDataManagerRealm.getInstance().getFavouriteTeams();
        if (favouriteTeams == null) return;
        ((FavTeamsAdapter) favTeams.getAdapter()).addAll(favouriteTeams);
    }

    /**
     * Follows the same steps as initTeams for leagues: the adapter comes first, and a null list
     * leaves it empty.
     */
    private void initLeagues() {
        favTournaments.setLayoutManager(new LinearLayoutManager(getContext()));
        favTournaments.setAdapter(new FavLeaguesAdapter(getContext(), this));
        List<FavouriteLeague> favLeagues = UserDataManagerRealm.getInstance().getFavouriteLeagues();

        if (favLeagues == null) return;
        ((FavLeaguesAdapter) favTournaments.getAdapter()).addAll(favLeagues);
    }

    @OnClick(R.id.action_manage_alerts)
    void onManageAlertsClick() {
        getParentActivity().addFragmentCurrentStack(NotificationsSettingsFragment.newInstance());
    }

    /**
     * The add-team and add-tournament buttons share this handler, and both open the same league
     * settings screen with false.
     */
    @OnClick({R.id.action_add_team, R.id.action_add_tournament})
    void onAddTeamClick() {
        getParentActivity().addFragmentCurrentStack(FavLeaguesSettingsFragment.newInstance(getParentActivity(), false));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerViews and detaches the button listeners. unbinder is set in
        // onCreateView, and a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onLeagueClicked(FavouriteLeague league) {
        // The numeric league id is passed to the statistics screen as a String, together with the
        // league name.
        getParentActivity().addFragmentCurrentStack(StatisticsLeaguesFragment.newInstance(String.valueOf(league.getId()), league.getName()));
    }

    /**
     * Overloads are chosen by parameter type: this one serves LeagueClickListener, and the
     * FavouriteTeam version serves TeamClickListener.
     */
    @Override
    public void onRemoveClicked(FavouriteLeague league) {
        ((FavLeaguesAdapter) favTournaments.getAdapter()).removeLeague(league.getId());
        // The adapter row is removed by id first, and the stored favourites are updated
        // afterwards.
        UserDataManagerRealm.getInstance().addFavLeague(new Pair<>(league.getId(), league.getName()));
    }

    @Override
    public void onRemoveClicked(FavouriteTeam team) {
        ((FavTeamsAdapter) favTeams.getAdapter()).removeTeam(team.getId());
        UserDataManagerRealm.getInstance().addFavTeam(new Pair<>(team.getId(), team.getName()));
    }
}
