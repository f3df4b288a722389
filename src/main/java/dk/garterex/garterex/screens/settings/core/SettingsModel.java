package dk.garterex.garterex.screens.settings.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.settings.ResponseAllLeagues;

import io.reactivex.Observable;

/**
 * The leagues with their teams. The last answer is kept; server asks the server again.
 */
public class SettingsModel extends BaseModel {
    private static ResponseAllLeagues sLeagues;

    public Observable<ResponseAllLeagues> getLeaguesList(boolean server) {
        if (!server && sLeagues != null) return Observable.just(sLeagues);
        return App.getCherryService().getLeaguesWithTeams().doOnNext(leagues -> sLeagues = leagues);
    }
}
