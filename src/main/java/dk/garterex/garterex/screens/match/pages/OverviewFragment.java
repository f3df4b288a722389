/*
 * Shows a match's incidents as a vertical list. newInstance stores a JSON array of incidents as a
 * string argument. onCreateView inflates the layout, binds the RecyclerView and attaches an empty
 * OverwievListAdapter. onViewCreated then parses the argument with Gson and appends the incidents
 * to that adapter. The adapter must exist before parsing, so initEvents has to run in
 * onCreateView, which precedes onViewCreated.
 */
package dk.garterex.garterex.screens.match.pages;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.models.event.Incident;
import dk.garterex.garterex.screens.MainActivity;
import dk.garterex.garterex.screens.match.adapters.OverwievListAdapter;
import dk.garterex.garterex.screens.match.core.MatchPresenter;
import dk.garterex.garterex.web.AnalyticsManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends BaseFragment<MainActivity, MatchPresenter> {


	/**
	 * Bundle key for the incidents JSON; it is read back in onViewCreated.
	 */
	public static final String EVENTS = "events";

	/**
	 * Attaches the argument and returns the fragment through BaseFragment.createFragment. A null
	 * listEvents is stored as is and makes onViewCreated skip loading.
	 */
	public static BaseFragment newInstance(String listEvents) {
		BaseFragment frag = new OverviewFragment();
		Bundle bundle = new Bundle();
		bundle.putString(EVENTS, listEvents);
		frag.setArguments(bundle);
		return BaseFragment.createFragment(frag);
	}

	@BindView(R.id.events) RecyclerView mListEvents;

	Unbinder unbinder;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_owerview, container, false);

		setPresenter(new MatchPresenter(this));

		unbinder = ButterKnife.bind(this, view);

		initEvents();

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AnalyticsManager.Companion.getInstance().trackScreen(getActivity(), "overview", getClass());

		if (getArguments() == null) {
			return;
		}

		String events = getArguments().getString(EVENTS);

		if (events == null) {
			return;
		}

		Observable.just(events).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.map(json -> {
					Type listType = new TypeToken<ArrayList<Incident>>() {
					}.getType();
					// TypeToken captures the generic ArrayList<Incident> type, so Gson builds
					// Incident objects rather than maps; the cast only narrows the result to List.
					return (List<Incident>) new Gson().fromJson(json, listType);
				})
				.subscribe(new DisposableObserver<List<Incident>>() {
					@Override
					public void onNext(List<Incident> incidents) {
						// mListEvents is null after unbind, so a result that arrives once the view
						// is gone ends the subscription instead of touching the cleared binding.
						if (mListEvents != null) {
							((OverwievListAdapter) mListEvents.getAdapter()).addAll(incidents);
						} else {
							dispose();
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	private void initEvents() {
		// Starts empty; items arrive later through addAll in onViewCreated.
		final OverwievListAdapter adapter = new OverwievListAdapter();
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mListEvents.setLayoutManager(layoutManager);
		mListEvents.setAdapter(adapter);
		mListEvents.setHasFixedSize(true);
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls mListEvents, which the observer checks before adding items.
		unbinder.unbind();
	}

}
