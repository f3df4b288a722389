package dk.garterex.garterex.screens.match.interfaces;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.event.ResponseEventInfo;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;

/**
 * Told of a match's details and of its league's table.
 */
public interface MatchListener extends BaseWebListener {
    void onGotEventDetails(ResponseEventInfo response);

    void onGotStat(ResponseTeamsStat stat);
}
