/*
 * A row with no bound views or state; fill returns the view given to the constructor.
 */
package dk.garterex.garterex.screens.feed.holders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoaderHolder extends RecyclerView.ViewHolder {

  public LoaderHolder(View itemView) {
    super(itemView);
  }

  public View fill() {
    return itemView;
  }
}
