/*
 * Assigns the top_news_list RecyclerView and the loader ProgressBar to TopFeedHolder's fields and
 * clears them on unbind.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class TopFeedHolder_ViewBinding implements Unbinder {
  private TopFeedHolder target;

  @UiThread
  public TopFeedHolder_ViewBinding(TopFeedHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mTopNewsList = Utils.findRequiredViewAsType(source, R.id.top_news_list, "field 'mTopNewsList'", RecyclerView.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'mLoader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFeedHolder target = this.target;
    // Clearing the target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopNewsList = null;
    target.mLoader = null;
  }
}
