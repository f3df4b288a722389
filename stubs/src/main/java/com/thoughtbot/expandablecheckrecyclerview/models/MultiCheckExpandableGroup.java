/*
 * Stand-in for the check variant of the thoughtbot expandable list (see CheckedExpandableGroup):
 * a group in which any number of children can be checked.
 */
package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

public class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }
}
