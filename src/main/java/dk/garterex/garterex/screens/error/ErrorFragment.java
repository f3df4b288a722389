/*
 * Shows an error layout in place of a screen that failed to load, keeping that screen's fragment.
 * newInstance stores the fragment; onRetryClick wraps it again with createFragment and puts it
 * into MainActivity's current stack, replacing the error page.
 */
package dk.garterex.garterex.screens.error;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import dk.garterex.garterex.R;
import dk.garterex.garterex.base.BaseFragment;
import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.screens.MainActivity;

/**
 * Shown in place of a screen that could not load; retry puts that screen back.
 */
public class ErrorFragment extends BaseFragment<MainActivity, BasePresenter> {
    /**
     * Set only by newInstance and kept in memory, not in the arguments Bundle.
     */
    private BaseFragment mFragment;

    Unbinder unbinder;

    public static ErrorFragment newInstance(BaseFragment fragment) {
        ErrorFragment errorFragment = new ErrorFragment();
        errorFragment.mFragment = fragment;
        return errorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        setParentActivity((MainActivity) getActivity());
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Hands the stored fragment back through createFragment and replaces this page with it in the
     * current stack.
     */
    void onRetryClick() {
        getParentActivity().replaceFragmentCurrentStack(createFragment(mFragment));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
