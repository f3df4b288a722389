/*
 * Extends the live page binding: super binds the shared views first, then the day strip and month
 * label are bound; unbind clears these two and then calls super.unbind.
 */
package dk.garterex.garterex.screens.live.pages;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import dk.garterex.garterex.R;

/**
 * Binds the day strip and the month of a history page, after the live page's views.
 */
public class HistoryPageFragment_ViewBinding extends LivePageFragment_ViewBinding {
  private HistoryPageFragment target;

  @UiThread
  public HistoryPageFragment_ViewBinding(HistoryPageFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mDays = Utils.findRequiredViewAsType(source, R.id.days, "field 'mDays'", RecyclerView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDays = null;
    target.mMonth = null;

    // Called last, so the parent's views are cleared after this class's own; a second unbind
    // throws before reaching it.
    super.unbind();
  }
}
