/*
 * Fetches notifications through the model on an IO thread and hands each answer to the listener on
 * the main thread. An answer whose complete value is not 1 makes the presenter log in again with
 * the stored Firebase token; a successful login saves the new secure token and user id and repeats
 * the fetch. The mRelogged flag is shared by the fetch observer and the login observer, and it
 * limits each cycle to one re-login. For example, a first answer of 0 sets the flag and logs in, a
 * second answer of 0 reports failure and clears the flag, and an answer of 1 reaches the listener
 * at once.
 */
package dk.garterex.garterex.screens.notifications.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.models.login.ResponseLogin;
import dk.garterex.garterex.models.notifications.ResponseNotifications;
import dk.garterex.garterex.user.UserDataManagerRealm;
import dk.garterex.garterex.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotificationsPresenter extends BasePresenter<NotificationsModel, NotificationsListener>
{
    /**
     * Set while the fetch after a re-login runs, so that a second incomplete answer ends there.
     */
    private boolean mRelogged = false;

    public NotificationsPresenter(Fragment fragment)
    {
        // A listener is set only when the fragment implements NotificationsListener; any other
        // fragment gets none here.
        if(fragment instanceof NotificationsListener) setListener((NotificationsListener) fragment);
        setModel(new NotificationsModel());
    }

    public void getNotifications()
    {
        DisposableObserver<ResponseNotifications> observer = new DisposableObserver<ResponseNotifications>()
        {
            @Override
            public void onNext(ResponseNotifications response)
            {
                // Only a complete value of 1 reaches the listener; any other value starts a login,
                // which calls getNotifications again on success, once. An incomplete answer after
                // that is a failure.
                if(response.getComplete() == 1)
                {
                    mRelogged = false;
                    getListener().onGotNotifications(response);
                }
                else if(!mRelogged)
                {
                    mRelogged = true;
                    login();
                }
                else
                {
                    mRelogged = false;
                    getListener().onFailResponse();
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // A stream error reports failure directly, with no re-login attempt.
                getListener().onFailResponse();
            }

            @Override
            public void onComplete()
            {
            }
        };

        // The request runs on an IO thread, while onNext and onError run on the main thread so the
        // listener can touch views.
        getModel().getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        rememberObserver(observer);
    }

    private void login()
    {
        UserDataManagerRealm userDataManagerRealm = UserDataManagerRealm.getInstance();

        String firebaseToken = userDataManagerRealm.getFirebaseTokenString();
        // Login callbacks run on a new thread, not the main thread; the getNotifications call made
        // from there still delivers its own answer on the main thread.
        rememberObserver(new BaseModel().login(firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribeWith(new DisposableObserver<ResponseLogin>()
                {
                    @Override
                    public void onNext(ResponseLogin response)
                    {
                        Logger.reportDebug("ResponseLogin ok", response.toString());

                        // The new credentials are saved before the fetch is repeated; mRelogged
                        // stays true, so another incomplete answer ends in onFailResponse.
                        userDataManagerRealm.setSecureTokenString(response.getToken());
                        userDataManagerRealm.setUserId(response.getUserId());

                        getNotifications();
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Logger.reportDebug("ResponseLogin fail", e.getMessage());
                        // Clearing the flag lets the next getNotifications call try one re-login
                        // again.
                        mRelogged = false;
                        getListener().onFailResponse();
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                }));
    }
}
