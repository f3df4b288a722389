/*
 * Stand-in for Realm's RealmChangeListener (io.realm): told on the main looper after a write
 * transaction was committed.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
