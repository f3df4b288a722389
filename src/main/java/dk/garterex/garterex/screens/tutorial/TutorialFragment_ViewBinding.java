/*
 * Binds TutorialFragment's top list field and routes clicks on the OK button to okClick, then
 * undoes both in unbind. The OK button is not stored in a fragment field, only in okButtonView, so
 * that reference is what unbind uses to detach its listener.
 */
package dk.garterex.garterex.screens.tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  private View okButtonView;

  @UiThread
  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    target.mTopList = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'mTopList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'okClick'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialFragment target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopList = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
