/*
 * Looks up the web view, content list, scroll view and progress bar that ContentFragment needs and
 * assigns them to its fields; ButterKnife's Utils throws if an id is missing or has another type.
 * unbind sets those fields to null and may run only once, so ContentFragment calls it in
 * onDestroyView after it has finished using mContent and mBrowser.
 */
package dk.garterex.garterex.screens.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.EndDetectingScrollView;

import im.delight.android.webview.AdvancedWebView;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    target.mBrowser = Utils.findRequiredViewAsType(source, R.id.browser, "field 'mBrowser'", AdvancedWebView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", EndDetectingScrollView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind call throws instead of
    // clearing the fields again.
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrowser = null;
    target.mContent = null;
    target.mScroll = null;
    target.mProgress = null;
  }
}
