/*
 * Stand-in for the check variant of the thoughtbot expandable list
 * (com.thoughtbot.expandablecheckrecyclerview), which no registry here serves, built on the served
 * expandablerecyclerview 1.0: a group that keeps which of its children are checked.
 */
package com.thoughtbot.expandablecheckrecyclerview.models;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class CheckedExpandableGroup extends ExpandableGroup<Parcelable> {
    public boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }
}
