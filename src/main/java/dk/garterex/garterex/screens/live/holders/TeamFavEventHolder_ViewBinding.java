/*
 * Resolves the seven views of a TeamFavEventHolder from the row view by id, storing each in the
 * matching holder field, and nulls them all again in unbind. The time text view is looked up under
 * the id flag. A missing view, or one of another class, makes findRequiredViewAsType throw with
 * the field name in the message.
 */
package dk.garterex.garterex.screens.live.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.garterex.garterex.R;
import dk.garterex.garterex.views.CheckableImageView;

public class TeamFavEventHolder_ViewBinding implements Unbinder {
  private TeamFavEventHolder target;

  @UiThread
  public TeamFavEventHolder_ViewBinding(TeamFavEventHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mTime'", TextView.class);
    target.mContent1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'mContent1'", TextView.class);
    target.mScore1 = Utils.findRequiredViewAsType(source, R.id.score1, "field 'mScore1'", TextView.class);
    target.mContent2 = Utils.findRequiredViewAsType(source, R.id.content2, "field 'mContent2'", TextView.class);
    target.mScore2 = Utils.findRequiredViewAsType(source, R.id.score2, "field 'mScore2'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.star, "field 'mStar'", CheckableImageView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.online, "field 'mOnline'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamFavEventHolder target = this.target;
    // target is cleared before the fields, so a repeated unbind finds null and throws rather than
    // nulling fields of a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mContent1 = null;
    target.mScore1 = null;
    target.mContent2 = null;
    target.mScore2 = null;
    target.mStar = null;
    target.mOnline = null;
  }
}
