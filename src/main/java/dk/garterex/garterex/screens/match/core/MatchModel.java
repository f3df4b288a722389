/*
 * Each method passes its id unchanged to the shared service from App and returns that Observable
 * as is. Threads and subscribing are left to the caller, which is MatchPresenter on this screen.
 */
package dk.garterex.garterex.screens.match.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.event.ResponseEventInfo;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;

import io.reactivex.Observable;

/**
 * The match screen's requests: a match's details and a league's table.
 */
public class MatchModel extends BaseModel {

    public Observable<ResponseEventInfo> getEventInfo(String eventId) {
        return App.getCherryService().getEventInfo(eventId);
    }

    public Observable<ResponseTeamsStat> getLeagueTable(String leagueId) {
        return App.getCherryService().getTeamsStat(leagueId);
    }
}
