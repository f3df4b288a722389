/*
 * Builds the query map for a livescore request and passes it to the app's service, returning that
 * service's Observable for the caller to subscribe to.
 */
package dk.garterex.garterex.screens.live.core;

import dk.garterex.garterex.app.App;
import dk.garterex.garterex.base.BaseModel;
import dk.garterex.garterex.models.live.ResponseLive;
import dk.garterex.garterex.utils.DateUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LiveModel extends BaseModel {

    /**
     * Each flag adds its key with value 1 only when true, and a false flag leaves the key out
     * rather than sending 0. For example, live=true, finished=false and masterTab=true give the
     * keys date, live and master_tab.
     */
    public Observable<ResponseLive> getLivescores(long date, boolean live, boolean finished, boolean masterTab) {

        Map<String, Object> map = new HashMap<>();
        map.put("date", DateUtils.getLivescoreDate(date));

        if (live) map.put("live", 1);
        if (finished) map.put("finished", 1);
        if (masterTab) map.put("master_tab", 1);

        return App.getCherryService().getLivescores(map);
    }

}
