/*
 * Holds a league table response: a complete flag and the list of teams, which stays empty rather
 * than null when the key is absent.
 */
package dk.garterex.garterex.models.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a league's table.
 */
public class ResponseTeamsStat {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("teams")
    @Expose
    private List<Team> teams = new ArrayList<>();

    public int getComplete() {
        return complete;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
