/*
 * Stand-in for Realm's RealmQuery (io.realm): filters the in-memory store's objects of one class by
 * field values.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final Realm.Store store;
    private final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        for (Field field : Realm.fields(type)) {
            if (field.getName().equals(fieldName)) {
                fields.add(field);
                values.add(value);
                return this;
            }
        }
        throw new IllegalArgumentException("Invalid field name: " + fieldName);
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        try {
            for (E object : store.all(type)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    match = Objects.equals(fields.get(i).get(object), values.get(i));
                }
                if (match) results.add(object);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
