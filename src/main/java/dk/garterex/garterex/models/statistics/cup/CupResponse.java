/*
 * Holds a cup response: a complete flag, the current round's label as a string and that round's
 * matches, all read by Gson.
 */
package dk.garterex.garterex.models.statistics.cup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a cup's current round and its matches.
 */
public class CupResponse {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("league_round")
    @Expose
    private String leagueRound;
    /**
     * Empty rather than null when the response has no events key.
     */
    @SerializedName("events")
    @Expose
    private List<CupEvent> events = new ArrayList<>();

    public int getComplete() {
        return complete;
    }

    public String getLeagueRound() {
        return leagueRound;
    }

    public List<CupEvent> getEvents() {
        return events;
    }
}
