/*
 * Screen where the user picks favourite categories. onCreateView binds the views, attaches the
 * presenter, shows the list from the cache and asks the presenter to fetch categories.
 * onGotCategories caches the reply and rebuilds the list from the updated cache. Save writes the
 * adapter's toggled list back as favourites and leaves. onDestroyView shuts down the presenter and
 * then releases the views.
 */
package dk.garterex.garterex.screens.filter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.filter.ResponseFilterCategories;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.filter.adapters.FilterListsAdapter;
import dk.garterex.garterex.screens.filter.core.FilterPresenter;
import dk.garterex.garterex.screens.filter.core.interfaces.FilterListener;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.views.CircleButton;
import dk.garterex.garterex.web.AnalyticsManager;

import java.util.Collection;

public class FilterFragment extends BaseFragment<MainActivity, FilterPresenter> implements FilterListener {

    @BindView(R.id.loader)
    ProgressBar mLoader;
    @BindView(R.id.filter_list)
    RecyclerView mFilterList;
    @BindView(R.id.title)
    TextView mToolbarTitle;
    @BindView(R.id.action_back)
    CircleButton mActionBack;

    /**
     * Holds the category items that row taps toggle, and saveClick reads them from here. A rebuild
     * replaces it with a new adapter, which starts again from the cache.
     */
    private FilterListsAdapter mFilterListsAdapter;
    Unbinder unbinder;

    public static BaseFragment newInstance() {
        return BaseFragment.createFragment(new FilterFragment());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The presenter and parent activity must be set before anything below calls getPresenter()
        // or getParentActivity().
        setPresenter(new FilterPresenter(this));
        setParentActivity((MainActivity) getActivity());

        // The list is built from whatever is already cached, so it can show data while the fetch
        // at the next step runs.
        initFilterList();

        getPresenter().getFilterCategories();
        initToolbar();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "news_filter", getClass());
    }

    private void initToolbar() {
        mToolbarTitle.setText(R.string.feed_filter);
    }

    private void initFilterList() {
        mFilterListsAdapter = new FilterListsAdapter();
        LinearLayoutManager filterListsManager = new LinearLayoutManager(getContext());
        mFilterList.setLayoutManager(filterListsManager);
        mFilterList.setAdapter(mFilterListsAdapter);
        mFilterList.setHasFixedSize(true);
    }

    @Override
    public void onSendRequest() {

    }

    @Override
    public void onGetResponse() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().onDestroy();
        // The unbinder must run exactly once for each bind, because the binding throws if it is
        // cleared a second time.
        unbinder.unbind();
    }

    @Override
    public void onGotCategories(Collection<ResponseFilterCategories> responseFilterCategories) {
        mFilterList.setVisibility(View.VISIBLE);
        // Caching must come before the rebuild below, because the new adapter takes its items from
        // this cache.
        UserDataManagerRealm.getInstance().cacheCategories(responseFilterCategories);
        mLoader.setVisibility(View.INVISIBLE);
        // The adapter reads the cache when it is made, so it is made again from the fresh cache.
        initFilterList();
    }

    @Override
    public void onFailResponse() {
        // On failure, the current stack entry is replaced with the fragment that createFragment
        // builds from this one. onSendRequest and onGetResponse do nothing on this screen.
        getParentActivity().replaceFragmentCurrentStack(FilterFragment.createFragment(this));
    }

    @OnClick(R.id.action_back)
    public void actionBackClick() {
        getParentActivity().onBackPressed();
    }

    @OnClick(R.id.save)
    public void saveClick() {
        // The adapter's list holds the flags as toggled on screen, so saving it stores exactly
        // what the user sees.
        UserDataManagerRealm.getInstance()
                .setFavouriteCategories(mFilterListsAdapter.getCategories());
        // Save leaves through onBackPressedUpdate, while the back button uses plain onBackPressed.
        // This marks the one way out after which the favourites may have changed.
        getParentActivity().onBackPressedUpdate();
    }

}
