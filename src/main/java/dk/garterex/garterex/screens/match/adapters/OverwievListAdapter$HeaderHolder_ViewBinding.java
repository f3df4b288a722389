/*
 * Connects an OverwievListAdapter.HeaderHolder to its view by finding the required title and
 * subtitle TextViews in the source view. unbind drops those references and refuses to run twice.
 */
package dk.garterex.garterex.screens.match.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class OverwievListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private OverwievListAdapter.HeaderHolder target;

  @UiThread
  public OverwievListAdapter$HeaderHolder_ViewBinding(OverwievListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverwievListAdapter.HeaderHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail here rather than act on a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubtitle = null;
  }
}
