package dk.garterex.garterex.screens.statistics.core;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.statistics.ResponseLeaguesStat;
import dk.garterex.garterex.models.statistics.ResponseTeamsStat;
import dk.garterex.garterex.models.statistics.cup.CupResponse;
import dk.garterex.garterex.models.statistics.team.ResponseTeamStat;

/**
 * Told of the statistics: the leagues, a league's table, a cup and a team.
 */
public interface StatisticsListener extends BaseWebListener {
    void onGotStatistics(ResponseLeaguesStat response);

    void onGotTeamsStat(ResponseTeamsStat response);

    void onGotCupStat(CupResponse response);

    void onGotTeamStat(ResponseTeamStat response);
}
