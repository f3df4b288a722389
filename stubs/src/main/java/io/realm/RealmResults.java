/*
 * Stand-in for Realm's RealmResults (io.realm): the managed objects a query found, as a list.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    RealmResults() {
    }
}
