/*
 * Binds the image, description and title views of a TopFeedItemHolder by id when constructed, and
 * clears them on unbind.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the three TopFeedItemHolder views. A missing id or wrong view type throws while binding.
 */
public class TopFeedItemHolder_ViewBinding implements Unbinder {
  private TopFeedItemHolder target;

  @UiThread
  public TopFeedItemHolder_ViewBinding(TopFeedItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type; the quoted field name goes into that error.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopFeedItemHolder target = this.target;
    // A second unbind throws, since target is nulled on the first; the fields are then cleared so
    // the holder drops its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mDescription = null;
    target.mTitle = null;
  }
}
