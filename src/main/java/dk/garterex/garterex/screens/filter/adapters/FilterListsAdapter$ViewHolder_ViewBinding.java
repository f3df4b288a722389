/*
 * ButterKnife binding for one row of the filter list. It fills the holder's star and label fields
 * and routes clicks on both the star and the whole row to the same onClick, so tapping either one
 * toggles the favourite. unbind reverses this and may run only once.
 */
package dk.garterex.garterex.screens.filter.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CheckableImageView;

public class FilterListsAdapter$ViewHolder_ViewBinding implements Unbinder {
   private FilterListsAdapter.ViewHolder target;

   private View starView;
   private View holderView;

   @UiThread
   public FilterListsAdapter$ViewHolder_ViewBinding(final FilterListsAdapter.ViewHolder target, View source) {
     this.target = target;

     target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", TextView.class);
     View view;
     // The star is both a field and a click target, so it is found once and then cast. The message
     // names both uses, for the error raised if the view is missing.
     view = Utils.findRequiredView(source, R.id.star, "field 'mStar' and method 'onClick'");
     target.mStar = Utils.castView(view, R.id.star, "field 'mStar'", CheckableImageView.class);
     starView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.onClick();
       }
     });
     // The row container only needs a listener and has no field; holderView keeps it only so
     // unbind can detach it.
     view = Utils.findRequiredView(source, R.id.holder, "method 'onClick'");
     holderView = view;
     view.setOnClickListener(new DebouncingOnClickListener() {
       @Override
       public void doClick(View p0) {
         target.onClick();
       }
     });
   }

   @Override
   @CallSuper
   public void unbind() {
     FilterListsAdapter.ViewHolder target = this.target;
     // Once target is null, a second unbind throws rather than clearing again.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;

     target.mContentView = null;
     target.mStar = null;

     starView.setOnClickListener(null);
     starView = null;
     holderView.setOnClickListener(null);
     holderView = null;
   }
 }
