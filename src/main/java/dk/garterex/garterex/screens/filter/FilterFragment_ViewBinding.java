/*
 * ButterKnife binding for FilterFragment. The constructor looks up the required views by id,
 * stores them in the fragment's fields and installs click listeners that forward back and save
 * taps to the fragment. unbind undoes all of this. ButterKnife.bind in onCreateView creates this
 * object, and the Unbinder it returns is what onDestroyView calls.
 */
package dk.garterex.garterex.screens.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CircleButton;

public class FilterFragment_ViewBinding implements Unbinder {
    private FilterFragment target;

    /**
     * The clicked views are kept only so unbind can remove their listeners. The save button has no
     * field of its own in the fragment.
     */
    private View actionBackView;
    private View saveView;

    @UiThread
    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        // A view whose id is missing from the layout, or whose type doesn't match, makes this
        // lookup throw. The quoted text names the member in that error.
        target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
        target.mFilterList = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'mFilterList'", RecyclerView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mToolbarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.action_back, "field 'mActionBack' and method 'actionBackClick'");
        target.mActionBack = Utils.castView(view, R.id.action_back, "field 'mActionBack'", CircleButton.class);
        actionBackView = view;
        // The debouncing listener drops a click that arrives right after another, so a double tap
        // doesn't go back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "method 'saveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterFragment target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoader = null;
        target.mFilterList = null;
        target.mToolbarTitle = null;
        target.mActionBack = null;

        // The listeners capture the fragment, so they are removed to keep the released views from
        // still reaching it.
        actionBackView.setOnClickListener(null);
        actionBackView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
