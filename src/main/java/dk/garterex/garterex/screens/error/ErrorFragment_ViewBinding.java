/*
 * Connects the retry button in the given view tree to ErrorFragment.onRetryClick through a
 * ButterKnife debouncing click listener. unbind detaches that listener and drops the fragment
 * reference, and it may run only once, because a second call finds target already null and throws.
 */
package dk.garterex.garterex.screens.error;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  /**
   * Keeps the retry button so unbind can remove the listener set on it.
   */
  private View view2131362036;

  @UiThread
  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryClick'");
    view2131362036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362036.setOnClickListener(null);
    view2131362036 = null;
  }
}
