package dk.garterex.garterex.base;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.models.login.ResponseLogin;

import io.reactivex.Observable;

/**
 * Base of the models: the calls every screen may need.
 */
public class BaseModel {

    /**
     * Logs in with the push token; the answer holds the new secure token and user id.
     */
    public Observable<ResponseLogin> login(String firebaseToken) {
        return App.getCherryService().login(firebaseToken);
    }
}
