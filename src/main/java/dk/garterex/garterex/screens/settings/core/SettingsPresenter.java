/*
 * Loads the full league list for the settings screen and hands it to the fragment that created
 * this presenter. The constructor keeps the fragment as listener only when it implements
 * SettingsLeaguesListener, and it always creates a SettingsModel. getLeaguesList subscribes to the
 * model's stream on the io scheduler and delivers results on the main thread. On connection-type
 * errors it keeps retrying.
 */
package dk.garterex.garterex.screens.settings.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.models.settings.ResponseAllLeagues;
import dk.garterex.garterex.screens.settings.core.interfaces.SettingsLeaguesListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class SettingsPresenter extends BasePresenter<SettingsModel, SettingsLeaguesListener> {

    public SettingsPresenter(Fragment fragment) {
        if (fragment instanceof SettingsLeaguesListener)
            setListener((SettingsLeaguesListener) fragment);
        setModel(new SettingsModel());
    }

    /**
     * The server flag goes straight to the model. The fragment passes true until favourites have
     * been saved once, and false after that.
     */
    public void getLeaguesList(boolean server) {
        DisposableObserver<ResponseAllLeagues> observer = new DisposableObserver<ResponseAllLeagues>() {
            @Override public void onNext(ResponseAllLeagues response) {
                getListener().onGotAllLeagues(response);
            }

            @Override public void onError(Throwable t) {
                getListener().onError();
            }

            @Override public void onComplete() {

            }
        };

        // Network failures are reported to the listener and retried every 5 seconds
        getModel().getLeaguesList(server)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(errors -> errors.flatMap(
                        error -> {
                            // Only these three error types loop: each one notifies the listener
                            // and resubscribes when the timer fires. Any other error reaches the
                            // observer's onError, which also calls the listener's onError and ends
                            // the stream.
                            if (error instanceof UnknownHostException || error instanceof NullPointerException || error instanceof ConnectException) {
                                getListener().onError();
                                return Observable.timer(5000, TimeUnit.MILLISECONDS);
                            } else {
                                return Observable.error(error);
                            }
                        }))
                .subscribe(observer);

        // The observer is registered with the base presenter after subscribing. The subscription
        // itself is not kept here.
        rememberObserver(observer);
    }

}
