/*
 * Assigns LiveMainFragment's five view fields from the views found under a given root, and sets
 * them back to null in unbind. Each lookup is required, so a missing id or a view of another type
 * fails at bind time with a message naming the field.
 */
package dk.garterex.garterex.screens.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CircleButton;

public class LiveMainFragment_ViewBinding implements Unbinder {
  private LiveMainFragment target;

  @UiThread
  public LiveMainFragment_ViewBinding(LiveMainFragment target, View source) {
    // The target is stored so that unbind can clear the same fragment's fields later.
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mActionBack = Utils.findRequiredViewAsType(source, R.id.action_back, "field 'mActionBack'", CircleButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mActionFilter = Utils.findRequiredViewAsType(source, R.id.action_filter, "field 'mActionFilter'", CircleButton.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveMainFragment target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mActionBack = null;
    target.mTitle = null;
    target.mActionFilter = null;
    target.mTabs = null;
  }
}
