/*
 * Connects ShareHolder's four share buttons to its click methods and undoes this on unbind. Each
 * view is looked up, stored in its own field and given a DebouncingOnClickListener that calls the
 * matching holder method. Unbind removes each listener and drops the stored views, so the views no
 * longer hold listeners that reach the holder.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class ShareHolder_ViewBinding implements Unbinder {
  private ShareHolder target;

  /**
   * The views are kept only so unbind can remove their listeners.
   */
  private View view2131362065;

  private View view2131362068;

  private View view2131362066;

  private View view2131362067;

  @UiThread
  public ShareHolder_ViewBinding(final ShareHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the row lacks the button; the method name appears in the error text.
    view = Utils.findRequiredView(source, R.id.share_facebook, "method 'shareFacebookClick'");
    view2131362065 = view;
    // The debouncing base class drops repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_twitter, "method 'shareTwitterClick'");
    view2131362068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_mail, "method 'shareMailClick'");
    view2131362066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareMailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sms, "method 'shareSmsClick'");
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSmsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This binding checks and clears the target field directly instead of through a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362065.setOnClickListener(null);
    view2131362065 = null;
    view2131362068.setOnClickListener(null);
    view2131362068 = null;
    view2131362066.setOnClickListener(null);
    view2131362066 = null;
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
  }
}
