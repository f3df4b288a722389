/*
 * Stand-in for Realm's RealmObject (io.realm): an object is managed while it is stored in the
 * in-memory store; deleteFromRealm removes it from there.
 */
package io.realm;

public abstract class RealmObject {
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object is not managed by Realm");
        store.delete(this);
    }
}
