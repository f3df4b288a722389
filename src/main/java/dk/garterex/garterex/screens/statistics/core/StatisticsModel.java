/*
 * Each method passes its ids unchanged to the shared service from App and returns that Observable.
 * No caching or threading happens here; the caller subscribes and picks the threads.
 */
package dk.garterex.garterex.screens.statistics.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;

import io.reactivex.Observable;

/**
 * The statistics requests.
 */
public class StatisticsModel extends BaseModel {

    public Observable<ResponseLeaguesStat> getLeaguesStatInfo() {
        return App.getCherryService().getLeaguesStatInfo();
    }

    public Observable<ResponseTeamsStat> getTeamsStat(String leagueId) {
        return App.getCherryService().getTeamsStat(leagueId);
    }

    public Observable<CupResponse> getCupStat(String cupId) {
        return App.getCherryService().getCupStat(cupId);
    }

    /**
     * A team's statistics in a league.
     */
    public Observable<ResponseTeamStat> getTeamStat(String leagueId, String teamId) {
        // The league id comes first, in the same order as the service call's parameters.
        return App.getCherryService().getTeamStat(leagueId, teamId);
    }
}
