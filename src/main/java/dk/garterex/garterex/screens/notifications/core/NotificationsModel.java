/*
 * The user id and secure token are read from the stored user on each call, so every request goes
 * out as whoever is stored at that moment. Threading is left to the subscriber.
 */
package dk.garterex.garterex.screens.notifications.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.notifications.ResponseNotifications;
import dk.garterex.garterex.user.UserDataManagerRealm;

import io.reactivex.Observable;

/**
 * The notifications request, made as the stored user.
 */
public class NotificationsModel extends BaseModel {

    public Observable<ResponseNotifications> getNotifications() {
        UserDataManagerRealm user = UserDataManagerRealm.getInstance();
        return App.getCherryService().getNotifications(user.getUserId(), user.getSecureTokenString());
    }
}
