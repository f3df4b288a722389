/*
 * Plain data holder that Gson fills from a match's JSON; nothing here validates the values. Event
 * has a no-argument constructor, so the list initialisers run, and a response lacking incidents or
 * participants yields empty lists. An explicit JSON null still overwrites those lists with null.
 * The boolean flags default to false when their keys are absent, and the start date stays a raw
 * string for callers to parse.
 */
package dk.garterex.garterex.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a match: its league, both teams with their line-ups, and its incidents.
 */
public class Event {
    @SerializedName("league_id")
    @Expose
    private String leagueId;
    @SerializedName("league_name")
    @Expose
    private String leagueName;
    @SerializedName("country_image")
    @Expose
    private String countryImage;
    @SerializedName("incidents")
    @Expose
    private List<Incident> incidents = new ArrayList<>();
    @SerializedName("participants")
    @Expose
    private List<Participant> participants = new ArrayList<>();
    /**
     * Separate flags tell whether overview and line-up data exist; a missing key reads as false,
     * meaning no data.
     */
    @SerializedName("is_overview_exist")
    @Expose
    private boolean isOverviewExist;
    @SerializedName("is_lineup_exist")
    @Expose
    private boolean isLineupExist;
    /**
     * Independent of is_lineup_exist: a line-up can exist without being confirmed.
     */
    @SerializedName("lineup_confirmed")
    @Expose
    private boolean lineupConfirmed;
    @SerializedName("cup")
    @Expose
    private boolean cup;
    @SerializedName("started")
    @Expose
    private boolean started;
    @SerializedName("startdate")
    @Expose
    private String startdate;

    public String getLeagueId() {
        return leagueId;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public List<Incident> getIncidents() {
        return incidents;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public boolean getIsOverviewExist() {
        return isOverviewExist;
    }

    public boolean getIsLineupExist() {
        return isLineupExist;
    }

    public boolean isLineupConfirmed() {
        return lineupConfirmed;
    }

    public boolean isCup() {
        return cup;
    }

    public boolean isStarted() {
        return started;
    }

    public String getStartdate() {
        return startdate;
    }
}
