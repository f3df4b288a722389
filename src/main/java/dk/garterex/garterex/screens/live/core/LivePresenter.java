/*
 * Drives the live screen: it builds a 30-day strip of day entries and fetches livescores for a
 * chosen day through LiveModel. A fetch runs on the io scheduler and delivers results on the
 * Android main thread. Complete responses go to the LiveListener, and errors that stop the retry
 * loop end in onFailResponse. Each observer is handed to BasePresenter's rememberObserver. The
 * listener is set only when the fragment passed in implements LiveListener.
 */
package dk.garterex.garterex.screens.live.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.models.live.ResponseLive;
import dk.garterex.garterex.screens.live.adapters.DaysAdapter;
import dk.garterex.garterex.screens.live.core.interfaces.LiveListener;
import dk.garterex.garterex.utils.DateUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LivePresenter extends BasePresenter<LiveModel, LiveListener> {

    /**
     * These are the status codes read by getLivescore(long, int), and each one selects one of the
     * three request flags. Any other value, such as 0, sets no flag.
     */
    public static final int LIVE = -1;
    public static final int FINISHED = -2;
    public static final int NOT_STARTED = -3;

    public LivePresenter(Fragment fragment) {
        if (fragment instanceof LiveListener) {
            setListener((LiveListener) fragment);
        }

        setModel(new LiveModel());
    }

    /**
     * Starts at the current moment and steps one calendar day per entry, forward or backward, so
     * today is the first entry. Each entry holds the locale's short weekday name, the day of month
     * as text and the millis at the current time of day. Going forward from the 30th of a 31-day
     * month gives 30, 31, 1, 2 and so on, because Calendar.add rolls into the next month.
     */
    public List<DaysAdapter.Day> getDays(boolean forward) {
        int numOfDays = 30;
        List<DaysAdapter.Day> days = new ArrayList<>();

        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);

        for (int i = 0; i < numOfDays; i++) {
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String dayName = new SimpleDateFormat("EEE", DateUtils.getLocale()).format(calendar.getTime());

            days.add(new DaysAdapter.Day(dayName, String.valueOf(dayOfMonth), calendar.getTimeInMillis()));
            if (forward) {
                calendar.add(Calendar.DATE, +1);
            } else {
                calendar.add(Calendar.DATE, -1);
            }

        }

        return days;
    }

    /**
     * A status equals at most one constant, so at most one flag is true. LIVE gives live=true, and
     * 0 gives no flag.
     */
    public void getLivescore(long date, int status) {
        getLivescore(date, status == LIVE, status == FINISHED, status == NOT_STARTED);
    }

    public void getLivescore(long date) {
        // The value 0 matches none of the status constants, so this requests the day with no
        // filter flags.
        getLivescore(date, 0);
    }


    public void getLivescore(long date, boolean live, boolean finished, boolean masterTab) {
        final DisposableObserver<ResponseLive> observer = new DisposableObserver<ResponseLive>() {
            @Override
            public void onNext(ResponseLive response) {
                // Responses whose getComplete() is not 1 are dropped and never reach the listener.
                if (response.getComplete() == 1)
                    getListener().onGotLivescores(response);
            }

            @Override
            public void onError(Throwable e) {
                getListener().onFailResponse();
            }

            @Override
            public void onComplete() {

            }
        };

        // Network failures are reported to the listener; other errors are retried after 5 s
        getModel().getLivescores(date, live, finished, masterTab)
                .retryWhen(throwableObservable -> throwableObservable.flatMap(throwable -> {
                    // Only these two error types reach onError, which notifies the listener. Every
                    // other error is retried without any report.
                    if (throwable instanceof UnknownHostException || throwable instanceof NullPointerException) {
                        return Observable.error(throwable);
                    }

                    // The timer's item makes retryWhen resubscribe once it fires.
                    return Observable.timer(5000, TimeUnit.MILLISECONDS);
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        rememberObserver(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
