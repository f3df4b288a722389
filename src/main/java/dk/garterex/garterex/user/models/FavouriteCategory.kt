/*
 * A category stored by Realm, keyed by id, with a name and a favourite flag.
 */
package dk.garterex.garterex.user.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FavouriteCategory(): RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var name: String = ""
    var isFavourite: Boolean = false

}
