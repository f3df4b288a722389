/*
 * Shows one country's leagues under a collapsing app bar that carries the country name and flag.
 * newInstance packs the leagues as JSON together with the flag and the name. onCreateView decodes
 * the JSON in an Rx chain, builds the list in the observer, and sets up the toolbar straight away.
 * Picking a league pushes either a cup screen or a league screen, chosen by League.isCup. The app
 * bar listener keeps two flags so that the large title block and the toolbar title cross-fade as
 * the bar collapses and expands.
 */
package dk.garterex.garterex.screens.statistics.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.statistics.Country;
import dk.garterex.garterex.models.statistics.League;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.statistics.adapters.StatisticsLeagueAdapter;
import dk.garterex.garterex.screens.statistics.core.StatisticsPresenter;
import dk.garterex.garterex.screens.statistics.leagues.StatisticsLeaguesFragment;
import dk.garterex.garterex.utils.AnimationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class StatisticsCountryFragment extends BaseFragment<MainActivity, StatisticsPresenter> {
    private static String DATA = "data";
    private static String FLAG = "flag";
    private static String COUNTRY_NAME = "countryName";

    @BindView(R.id.leagues)
    RecyclerView mLeaguesList;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.wait_container)
    FrameLayout mWaitContainer;
    @BindView(R.id.image_logo)
    AppCompatImageView mImageLogo;
    @BindView(R.id.team_title)
    TextView mTeamTitle;
    @BindView(R.id.title_container)
    RelativeLayout mTitleContainer;
    @BindView(R.id.team_title_toolbar)
    TextView mTeamTitleToolbar;
    Unbinder unbinder;


    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The leagues go in as a Gson JSON string, and the flag image and name as plain strings. The
     * dark status bar is requested before createFragment.
     */
    public static BaseFragment newInstance(Country country) {
        StatisticsCountryFragment fragment = new StatisticsCountryFragment();
        Bundle args = new Bundle();
        args.putString(DATA, new Gson().toJson(country.getLeagues()));
        args.putString(FLAG, country.getImage());
        args.putString(COUNTRY_NAME, country.getName());
        fragment.setArguments(args);
        fragment.setStatusBarDark(true);
        return createFragment(fragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.fragment_statistics_country, container, false);
        unbinder = ButterKnife.bind(this, view);
        setParentActivity((MainActivity) getActivity());
        // With no arguments, neither the list nor the toolbar is set up, and the wait container
        // stays visible.
        if (getArguments() != null) {
            String data = getArguments().getString(DATA);
            if (data != null) {
                // A null mWaitContainer means unbind has already run after onDestroyView. The
                // observer then disposes itself instead of touching views.
                DisposableObserver dataObserver = new DisposableObserver<List<League>>() {
                    @Override
                    public void onNext(List<League> stats) {
                        if (mWaitContainer != null) {
                            AnimationUtils.crossFadeOutAnimation(mWaitContainer, 400, null);
                            initStatisticsList(stats);
                        } else {
                            dispose();
                        }
                    }

                    // A Gson parse failure arrives here and is not handled further, so the wait
                    // container stays on screen.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                };

                // just emits the one JSON string and completes. Because map comes after observeOn,
                // the parsing runs on the main thread as well.
                Observable.just(data)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(json -> {
                            Type type = new TypeToken<List<League>>() {
                            }.getType();
                            List<League> leagues = new Gson().fromJson(json, type);
                            return leagues;
                        }).subscribe(dataObserver);
            }

            // The toolbar is filled from the arguments whether or not leagues data exists.
            initToolbar(getArguments().getString(COUNTRY_NAME), getArguments().getString(FLAG));
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.action_back)
    public void actionBackClick() {
        getParentActivity().onBackPressed();
    }

    /**
     * Returns without doing anything if the views are already unbound, for example when the data
     * arrives after onDestroyView.
     */
    void initStatisticsList(List<League> leagueData) {
        if (mLeaguesList == null) return;
        StatisticsLeagueAdapter leagueAdapter = new StatisticsLeagueAdapter(leagueData);

        // Keeps at most one item decoration if the same RecyclerView is set up again.
        if (mLeaguesList.getItemDecorationCount() > 0) {
            mLeaguesList.removeItemDecorationAt(0);
        }

        RecyclerView.ItemAnimator animator = mLeaguesList.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mLinearLayoutManager = new LinearLayoutManager(getParentActivity());
        mLeaguesList.setLayoutManager(mLinearLayoutManager);
        mLeaguesList.setAdapter(leagueAdapter);
        mLeaguesList.setHasFixedSize(true);
        // Navigation happens only while isJumpToNextPage is false, and preventDoubleClick is
        // called after each push.
        leagueAdapter.getClickEvent().subscribe((League source) -> {
            if (!isJumpToNextPage) {
                if (source.isCup()) {
                    getParentActivity().addFragmentCurrentStack(StatisticsCupFragment.newInstance(source));
                } else {
                    getParentActivity().addFragmentCurrentStack(StatisticsLeaguesFragment.newInstance(source));
                }
                preventDoubleClick();
            }
        });
    }

    public void initToolbar(String countryName, String flag) {
        // Returns when the views are unbound, because the other bound fields would be null too.
        if (mTeamTitleToolbar == null) return;
        mTeamTitleToolbar.setText(countryName);
        mTeamTitle.setText(countryName);
        Glide
                .with(getParentActivity())
                .asBitmap()
                .load(flag)
                .apply(RequestOptions.circleCropTransform())
                .into(mImageLogo);

        // isShownAll tracks whether the large title block is visible, and isShownToolbarTitle
        // tracks the small toolbar title. Both start in the expanded state.
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShownAll = true;
            boolean isShownToolbarTitle = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar is fully collapsed when the absolute offset equals the total scroll
                // range. For a range of 300, an offset of -300 gives 0.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    // isShownAll becomes false only when the 400 ms fade ends, so collapsed
                    // callbacks during the fade can start it again.
                    if (isShownAll)
                        AnimationUtils.crossFadeOutAnimation(mTitleContainer, 400, () -> {
                            isShownAll = false;
                        });

                    if (!isShownToolbarTitle) {
                        isShownToolbarTitle = true;
                        AnimationUtils.crossFadeInAnimation(mTeamTitleToolbar, 400, null);
                    }

                } else if (!isShownAll) {
                    isShownAll = true;
                    AnimationUtils.crossFadeInAnimation(mTitleContainer, 400, null);
                } else {
                    if (isShownToolbarTitle)
                        AnimationUtils.crossFadeOutAnimation(mTeamTitleToolbar, 50, () -> isShownToolbarTitle = false);
                }
            }
        });
    }
}
