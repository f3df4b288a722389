/*
 * Attaches the fragment's list, search box, clear icon, placeholder and progress fields to views
 * found by id. Clicks on the clear and save views go to clearClick and saveClick through
 * DebouncingOnClickListener. unbind nulls the fields and removes both click listeners, and it
 * throws IllegalStateException if run a second time.
 */
package dk.garterex.garterex.screens.settings.leagues;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;

public class FavLeaguesSettingsFragment_ViewBinding implements Unbinder {
  private FavLeaguesSettingsFragment target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View clearView;

  private View saveView;

  @UiThread
  public FavLeaguesSettingsFragment_ViewBinding(final FavLeaguesSettingsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLeaguesList = Utils.findRequiredViewAsType(source, R.id.leagues_list, "field 'mLeaguesList'", RecyclerView.class);
    target.mFindEdt = Utils.findRequiredViewAsType(source, R.id.find_edt, "field 'mFindEdt'", EditText.class);
    // The clear view is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.clear, "field 'mClear' and method 'clearClick'");
    target.mClear = Utils.castView(view, R.id.clear, "field 'mClear'", AppCompatImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    target.mPlaceHolderText = Utils.findRequiredViewAsType(source, R.id.place_holder_text, "field 'mPlaceHolderText'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    // The save view has no field in the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.save, "method 'saveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavLeaguesSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeaguesList = null;
    target.mFindEdt = null;
    target.mClear = null;
    target.mPlaceHolderText = null;
    target.mProgress = null;

    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
