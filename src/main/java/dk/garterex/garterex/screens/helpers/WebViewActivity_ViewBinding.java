/*
 * Connects WebViewActivity's four view fields and its close-button click to views found under a
 * given root, and reverses that in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required, so a missing view or one of the wrong type
 * fails at bind time with a message naming the field or method.
 */
package dk.garterex.garterex.screens.helpers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.EndDetectingScrollView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can detach the click listener from the close button.
   */
  private View view2131361809;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mBrowser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'mBrowser'", WebView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", EndDetectingScrollView.class);
    view = Utils.findRequiredView(source, R.id.action_close, "method 'actionCloseClick'");
    view2131361809 = view;
    // The debouncing listener forwards the click to actionCloseClick and ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.actionCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mBrowser = null;
    target.mContent = null;
    target.mScroll = null;

    view2131361809.setOnClickListener(null);
    view2131361809 = null;
  }
}
