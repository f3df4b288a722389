/*
 * Connects MainActivity's bottomTabLayout and mContentFrame fields to views found under a source
 * view, and fills TABS from the tab_name string array. The one-argument constructor uses the
 * window's decor view as that source. unbind clears the target and the two view fields, and a
 * second call throws.
 */
package dk.garterex.garterex.screens;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.utils.stack.StackHolder;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", TabLayout.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", StackHolder.class);
    Context context = source.getContext();
    target.TABS = context.getResources().getStringArray(R.array.tab_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared here so that a repeated unbind fails the null check above; TABS is
    // left as it is.
    this.target = null;

    target.bottomTabLayout = null;
    target.mContentFrame = null;
  }
}
