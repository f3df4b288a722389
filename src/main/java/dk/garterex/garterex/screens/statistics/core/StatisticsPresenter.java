/*
 * Fetches four kinds of statistics through StatisticsModel and forwards each result to a
 * StatisticsListener, normally the fragment that built the presenter. Each public method builds a
 * DisposableObserver, subscribes it to a model Observable that runs on the io scheduler and
 * delivers on the Android main thread, then passes the observer to rememberObserver. All four
 * share one retry rule. Any error other than UnknownHostException or NullPointerException
 * resubscribes after five seconds, with no limit on attempts. Those two types end the stream and
 * reach onFailResponse. The methods share no state but the model and listener, so several requests
 * can be in flight at once.
 */
package dk.garterex.garterex.screens.statistics.core;

import android.support.v4.app.Fragment;

import dk.garterex.garterex.base.BasePresenter;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;
import dk.garterex.garterex.screens.statistics.team.StatisticsTeamsFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

public class StatisticsPresenter extends BasePresenter<StatisticsModel, StatisticsListener>
{
    /**
     * The model is created for every presenter, but the listener is set only when the fragment
     * implements StatisticsListener.
     */
    public StatisticsPresenter(Fragment fragment)
    {
        if (fragment instanceof StatisticsListener)
        {
            setListener((StatisticsListener) fragment);
        }
        setModel(new StatisticsModel());
    }

    public void getStatistics()
    {

        // Each response item goes to onGotStatistics, errors that get past the retry rule become
        // onFailResponse, and completion needs no action.
        DisposableObserver<ResponseLeaguesStat> observer = new DisposableObserver<ResponseLeaguesStat>()
        {
            @Override public void onNext(ResponseLeaguesStat responseLeaguesStat)
            {
                getListener().onGotStatistics(responseLeaguesStat);
            }

            @Override public void onError(Throwable e)
            {
                getListener().onFailResponse();
            }

            @Override public void onComplete()
            {

            }
        };

        // Network failures are reported to the listener and the request is retried
        getModel().getLeaguesStatInfo()
                .retryWhen((observable) -> observable
                        .flatMap((error) -> {
                            // Host lookup failures and NullPointerException go on to onError,
                            // which tells the listener; any other error is retried after 5 s.
                            if ((error instanceof UnknownHostException) || error instanceof NullPointerException)
                            {
                                // Ending the handler's stream with the same error ends the whole
                                // chain, so onError receives the original exception rather than a
                                // wrapper.
                                return Observable.error(error);
                            }
                            // The timer's item only signals a retry.
                            return Observable.timer(5000, TimeUnit.MILLISECONDS);
                        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        // The observer is handed over only after subscribing; the presenter keeps no other
        // reference to it.
        rememberObserver(observer);
    }

    /**
     * Requests team statistics for one league; leagueId goes to the model unchanged, and the
     * result arrives on the main thread through onGotTeamsStat.
     */
    public void getTeamsStat(String leagueId)
    {
        DisposableObserver<ResponseTeamsStat> observer = new DisposableObserver<ResponseTeamsStat>()
        {
            @Override public void onNext(ResponseTeamsStat responseTeamsStat)
            {
                getListener().onGotTeamsStat(responseTeamsStat);
            }

            @Override public void onError(Throwable e)
            {
                getListener().onFailResponse();
            }

            @Override public void onComplete()
            {

            }
        };

        getModel().getTeamsStat(leagueId)
                .retryWhen((observable) -> observable
                        .flatMap((error) -> {
                            // Same retry rule as in getStatistics: only these two types reach
                            // onFailResponse.
                            if ((error instanceof UnknownHostException) || error instanceof NullPointerException)
                            {
                                return Observable.error(error);
                            }
                            // Example: a SocketTimeoutException at t=0 resubscribes at t=5 s, and
                            // if that attempt fails the same way, the next one starts at t=10 s.
                            return Observable.timer(5000, TimeUnit.MILLISECONDS);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        rememberObserver(observer);

    }

    /**
     * Same pattern as getTeamsStat, keyed by cupId and reporting through onGotCupStat.
     */
    public void getCupStat(String cupId)
    {
        DisposableObserver<CupResponse> observer = new DisposableObserver<CupResponse>()
        {
            @Override public void onNext(CupResponse cupResponse)
            {
                getListener().onGotCupStat(cupResponse);
            }

            @Override public void onError(Throwable e)
            {
                getListener().onFailResponse();
            }

            @Override public void onComplete()
            {

            }
        };

        getModel().getCupStat(cupId)
                .retryWhen((observable) -> observable
                        .flatMap((error) -> {
                            if ((error instanceof UnknownHostException) || error instanceof NullPointerException)
                            {
                                return Observable.error(error);
                            }
                            return Observable.timer(5000, TimeUnit.MILLISECONDS);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        rememberObserver(observer);
    }

    /**
     * Fetches statistics for one team within a league; unlike the other requests, the result is
     * checked before it reaches the listener.
     */
    public void getTeamStat(String leagueId, String teamId)
    {
        DisposableObserver<ResponseTeamStat> observer = new DisposableObserver<ResponseTeamStat>()
        {
            @Override public void onNext(ResponseTeamStat responseTeamStat)
            {
                // Only a complete value of exactly 1 is passed on; any other value sends the user
                // back instead. That branch casts the listener to StatisticsTeamsFragment, so for
                // such a response the listener must be of that class or a ClassCastException is
                // thrown.
                if (responseTeamStat.getComplete() == 1)
                {
                    getListener().onGotTeamStat(responseTeamStat);
                }
                else
                {
                    ((StatisticsTeamsFragment)getListener()).actionBackClick();
                }
            }

            @Override public void onError(Throwable e)
            {
                getListener().onFailResponse();
            }

            @Override public void onComplete()
            {

            }
        };

        getModel().getTeamStat(leagueId, teamId)
                .retryWhen((observable) -> observable
                        .flatMap((error) -> {
                            if ((error instanceof UnknownHostException) || error instanceof NullPointerException)
                            {
                                return Observable.error(error);
                            }
                            return Observable.timer(5000, TimeUnit.MILLISECONDS);
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        rememberObserver(observer);
    }

}
