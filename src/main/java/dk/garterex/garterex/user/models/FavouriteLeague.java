/*
 * A followed league kept in Realm, one row per id since id is the primary key. setId takes an
 * Integer and unboxes it, so a null id throws.
 */
package dk.garterex.garterex.user.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A league that the user follows, stored in Realm.
 */
public class FavouriteLeague extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
