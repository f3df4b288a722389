package dk.garterex.garterex.user

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class User: RealmObject() {

    @PrimaryKey
    var id: Int = 0
    var mSecureTokenString: String = ""
    var mFirebaseTokenString: String = ""
    var mUserId: String? = null
    var mAdsEnabled: Boolean = true // If true, ads should be displayed
    var mAddedFav: Boolean = false // If true, user has added favourites
    var mWatchingTutorialNews: Boolean = false //if true, tutorial news is running
    var mWatchingTutorialSwipe: Boolean = false

}
