/*
 * Each public method wraps its server call in a function that takes the session pair of user id
 * and token, and hands it to send. Send supplies the pair from the stored user, or from a login
 * shared by all calls made while it is under way. The call then runs on an io thread, and its
 * reply comes back to the main thread. A failed login or request is only logged, and the callback
 * is not called.
 */
package dk.garterex.garterex.user.core;

import android.support.annotation.Nullable;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.util.Map;

/**
 * Sends the user's favourites and notification settings to the server. A user without an id logs
 * in first. Each callback runs on the main thread once the server has accepted the change.
 */
public class UserPresenter {

    /**
     * Kind strings passed first to addFavourite and removeFavourite, telling the server what the
     * id refers to.
     */
    private static final String TEAM = "team";
    private static final String LEAGUE = "league";
    private static final String EVENT = "event";

    /**
     * The login under way, shared by the requests that wait for it.
     */
    private Observable<String[]> mLogin;

    public interface Callback {
        void onDone();
    }

    public void addFavTeam(int id, Callback callback) {
        // session[0] is the user id and session[1] the token, as built in send.
        send(session -> App.getCherryService().addFavourite(TEAM, id, session[0], session[1]), callback);
    }

    public void removeFavTeam(int id, Callback callback) {
        send(session -> App.getCherryService().removeFavourite(TEAM, id, session[0], session[1]), callback);
    }

    public void addFavLeague(int id, Callback callback) {
        send(session -> App.getCherryService().addFavourite(LEAGUE, id, session[0], session[1]), callback);
    }

    public void removeFavLeague(int id, Callback callback) {
        send(session -> App.getCherryService().removeFavourite(LEAGUE, id, session[0], session[1]), callback);
    }

    public void addFavEvent(Integer id, Callback callback) {
        send(session -> App.getCherryService().addFavourite(EVENT, id, session[0], session[1]), callback);
    }

    public void removeFavEvent(Integer id, Callback callback) {
        send(session -> App.getCherryService().removeFavourite(EVENT, id, session[0], session[1]), callback);
    }

    public void setNotifications(Map<String, Object> data, @Nullable Callback callback) {
        send(session -> {
            // Writes into the caller's map, so the caller sees these two entries afterwards; if
            // the map refuses the put, the exception ends in onError.
            data.put("user_id", session[0]);
            data.put("token", session[1]);
            return App.getCherryService().setNotifications(data);
        }, callback);
    }

    /**
     * Runs the request with the stored user id and token, logging in first when there is no id.
     */
    private void send(Function<String[], Observable<ResponseBody>> request, @Nullable Callback callback) {
        UserDataManagerRealm user = UserDataManagerRealm.getInstance();
        String userId = user.getUserId();
        Observable<String[]> session;
        if (userId != null) {
            // With a stored id no login is made, and the stored token is sent as it stands.
            session = Observable.just(new String[]{userId, user.getSecureTokenString()});
        } else {
            if (mLogin == null) {
                // cache() gives the single login result to every call that subscribes while it
                // runs; doFinally clears mLogin when the login ends, so after a failed login the
                // next call starts a new one.
                mLogin = new BaseModel().login(user.getFirebaseTokenString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(response -> {
                            // Stores the new id and token, so later calls take the branch that
                            // skips the login.
                            user.setSecureTokenString(response.getToken());
                            user.setUserId(response.getUserId());
                            return new String[]{response.getUserId(), response.getToken()};
                        })
                        .doFinally(() -> mLogin = null)
                        .cache();
            }
            // Calls made during the login wait on this same shared Observable instead of logging
            // in again.
            session = mLogin;
        }
        // Switches to an io thread before the request, so the request does not run on the main
        // thread where the login result arrives.
        session.observeOn(Schedulers.io())
                .flatMap(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody response) {
                        // Only success matters, so the body is closed unread to free the
                        // connection.
                        response.close();
                        if (callback != null) callback.onDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The callback is skipped on failure, so a caller waiting on onDone gets
                        // no signal.
                        Logger.reportDebug("User: request failed", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
