package dk.garterex.garterex.user.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A match that the user follows, stored in Realm.
 */
public class FavouriteEvent extends RealmObject {

    @PrimaryKey
    private int id;

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
