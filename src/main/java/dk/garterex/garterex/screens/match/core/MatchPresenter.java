/*
 * Turns the model's Observables into calls on the fragment. Each public method gives request the
 * model call and the listener method for its answer. request runs the call on an I/O thread,
 * delivers the answer on the main thread and hands the observer to BasePresenter. The listener is
 * set only in the constructor.
 */
package dk.garterex.garterex.screens.match.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.screens.match.interfaces.MatchListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the match screen and its pages. Answers reach the fragment on the main thread,
 * only if it implements MatchListener.
 */
public class MatchPresenter extends BasePresenter<MatchModel, MatchListener> {

    public MatchPresenter(Fragment fragment) {
        // A fragment that does not implement MatchListener gets no listener, and the
        // isListenerExist checks below then skip every callback.
        if (fragment instanceof MatchListener) setListener((MatchListener) fragment);
        setModel(new MatchModel());
    }

    public void getEventInfo(String eventId) {
        request(getModel().getEventInfo(eventId), response -> getListener().onGotEventDetails(response));
    }

    public void getLeagueTable(String leagueId) {
        request(getModel().getLeagueTable(leagueId), response -> getListener().onGotStat(response));
    }

    private <T> void request(Observable<T> request, Consumer<T> onAnswer) {
        DisposableObserver<T> observer = new DisposableObserver<T>() {
            @Override
            public void onNext(T response) {
                // This guard must come first, because onAnswer calls getListener with no check of
                // its own.
                if (!isListenerExist()) return;
                getListener().onGetResponse();
                try {
                    onAnswer.accept(response);
                } catch (Exception e) {
                    // Consumer.accept is declared to throw Exception, and onNext cannot throw a
                    // checked one, so the failure is wrapped.
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isListenerExist()) getListener().onFailResponse();
            }

            @Override
            public void onComplete() {
            }
        };
        // onSendRequest fires before subscribing, so it always comes before onGetResponse or
        // onFailResponse.
        if (isListenerExist()) getListener().onSendRequest();
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        rememberObserver(observer);
    }
}
