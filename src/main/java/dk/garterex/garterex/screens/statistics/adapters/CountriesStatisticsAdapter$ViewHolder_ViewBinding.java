/*
 * Connects a country statistics row to its views. The constructor finds the flag image and the
 * content text by id in the row and assigns them to the holder. unbind nulls both fields and
 * throws if it is called a second time.
 */
package dk.garterex.garterex.screens.statistics.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class CountriesStatisticsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CountriesStatisticsAdapter.ViewHolder target;

  @UiThread
  public CountriesStatisticsAdapter$ViewHolder_ViewBinding(
      CountriesStatisticsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mFlag'", AppCompatImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountriesStatisticsAdapter.ViewHolder target = this.target;
    // Nulling target first is what makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlag = null;
    target.mContent = null;
  }
}
