/*
 * Assigns the adContainer view to AdsHolder's mAdContainer and clears that field on unbind.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class AdsHolder_ViewBinding implements Unbinder {
  private AdsHolder target;

  @UiThread
  public AdsHolder_ViewBinding(AdsHolder target, View source) {
    this.target = target;

    // Throws if the row has no adContainer view or it is not a LinearLayout.
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsHolder target = this.target;
    // A second unbind throws, since the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdContainer = null;
  }
}
