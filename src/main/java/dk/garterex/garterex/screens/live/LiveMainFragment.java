/*
 * Hosts the live-score screen: a toolbar with a title and tabs, and a ViewPager filled by
 * LivePagerAdapter, with the tabs mirroring the pager's pages. onCreateView inflates the layout,
 * creates the presenter and binds the views before it configures the toolbar and tabs, so the bind
 * must come before both init calls. onDestroyView tears down the presenter and unbinds, which
 * leaves the view fields null until the next onCreateView. Other code reaches the pager through
 * getPager.
 */
package dk.garterex.garterex.screens.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.live.adapters.LivePagerAdapter;
import dk.garterex.garterex.screens.live.core.LivePresenter;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.web.AnalyticsManager;

public class LiveMainFragment extends BaseFragment<MainActivity, LivePresenter> {

    @BindView(R.id.action_filter)
    CircleButton mActionFilter;

    @BindView(R.id.action_back)
    CircleButton mActionBack;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.tabs)
    TabLayout mTabs;

    Unbinder unbinder;

    public LiveMainFragment() {
    }

    public static BaseFragment newInstance() {
        LiveMainFragment fragment = new LiveMainFragment();
        return createFragment(fragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);

        // A new presenter is made each time the view is created, which pairs with the onDestroy
        // call in onDestroyView.
        setPresenter(new LivePresenter(this));

        unbinder = ButterKnife.bind(this, view);

        initToolbar();
        initTabs();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Analytics
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "livescore",getClass());
    }

    private void initToolbar() {
        mTitle.setText(R.string.live_title);

        // INVISIBLE keeps the space of both buttons in the layout, unlike GONE.
        mActionBack.setVisibility(View.INVISIBLE);
        mActionFilter.setVisibility(View.INVISIBLE);

        mTabs.setVisibility(View.VISIBLE);
    }

    private void initTabs() {
        // setupWithViewPager runs before the adapter is set; the TabLayout builds its tabs from
        // the adapter once the pager gets one.
        mTabs.setupWithViewPager(mPager);

        LivePagerAdapter adapter = new LivePagerAdapter(getChildFragmentManager());
        mPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        mPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroy();
        // After unbind the view fields are null, so getPager returns null until the view is
        // created again.
        unbinder.unbind();
    }

    public ViewPager getPager() {
        return mPager;
    }
}
