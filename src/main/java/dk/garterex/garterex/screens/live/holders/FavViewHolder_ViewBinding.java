/*
 * Binds the container LinearLayout of a FavViewHolder when constructed and clears it on unbind.
 */
package dk.garterex.garterex.screens.live.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the FavViewHolder container. A missing id or wrong view type throws while binding.
 */
public class FavViewHolder_ViewBinding implements Unbinder {
  private FavViewHolder target;

  @UiThread
  public FavViewHolder_ViewBinding(FavViewHolder target, View source) {
    this.target = target;

    // Throws while binding if the layout lacks R.id.container or that view is not a LinearLayout.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavViewHolder target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
  }
}
