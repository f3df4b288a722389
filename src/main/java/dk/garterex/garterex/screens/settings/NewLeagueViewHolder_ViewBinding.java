/*
 * Binds NewLeagueViewHolder's three package-private view fields by looking up their ids in the
 * source view, and unbind sets them back to null. The constructor must run on the UI thread.
 */
package dk.garterex.garterex.screens.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class NewLeagueViewHolder_ViewBinding implements Unbinder {
  private NewLeagueViewHolder target;

  @UiThread
  public NewLeagueViewHolder_ViewBinding(NewLeagueViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.imageMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'imageMore'", AppCompatImageView.class);
    target.removeImage = Utils.findRequiredViewAsType(source, R.id.remove, "field 'removeImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLeagueViewHolder target = this.target;
    // Unbinding works only once; a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.imageMore = null;
    target.removeImage = null;
  }
}
