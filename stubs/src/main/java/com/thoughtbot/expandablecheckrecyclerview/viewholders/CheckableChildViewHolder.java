/*
 * Stand-in for the check variant of the thoughtbot expandable list (see CheckedExpandableGroup): a
 * child row whose Checkable shows the child's checked state.
 */
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder {

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
    }

    public void onBindViewHolder(int flatPosition, boolean checked) {
        getCheckable().setChecked(checked);
    }

    public abstract Checkable getCheckable();
}
