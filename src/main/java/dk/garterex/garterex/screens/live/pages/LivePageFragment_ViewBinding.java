/*
 * Wires four views from an inflated layout into fields of LivePageFragment and clears them again.
 * The constructor looks each view up by id under the given root and assigns it with its expected
 * type, so a view that is missing or of another type fails at bind time. unbind nulls those fields
 * and the stored target, and a second call finds the target null and throws IllegalStateException.
 */
package dk.garterex.garterex.screens.live.pages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class LivePageFragment_ViewBinding implements Unbinder {
  private LivePageFragment target;

  @UiThread
  public LivePageFragment_ViewBinding(LivePageFragment target, View source) {
    this.target = target;

    target.mTeamsScoreList = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'mTeamsScoreList'", RecyclerView.class);
    target.mRefresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefresher'", SwipeRefreshLayout.class);
    target.mPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.place_holder_text, "field 'mPlaceHolderText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes any later unbind call reach the check
    // above.
    this.target = null;

    target.mTeamsScoreList = null;
    target.mRefresher = null;
    target.mPlaceHolderText = null;
    target.mProgress = null;
  }
}
