/*
 * Groups everything the team statistics response carries: the team summary, logos, performance
 * table, shirt, players, upcoming matches and recent results. Gson fills each field by its JSON
 * key; the single objects stay null when their key is missing, while the lists start empty so
 * callers can iterate them without a null check.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a team's statistics. complete is 1 when the team was found.
 */
public class ResponseTeamStat {
    /**
     * An int rather than a boolean: 1 means found per the class comment, and it stays 0 when the
     * key is absent.
     */
    @SerializedName("complete")
    @Expose
    private int complete;
    /**
     * The Team of this package, the team summary, not the settings Team used by the favourites
     * picker.
     */
    @SerializedName("team")
    @Expose
    private Team team;
    @SerializedName("team_logos")
    @Expose
    private List<TeamLogo> teamLogos = new ArrayList<>();
    @SerializedName("team_stat")
    @Expose
    private TeamStat teamStat;
    @SerializedName("team_shirt")
    @Expose
    private TeamShirt teamShirt;
    @SerializedName("players")
    @Expose
    private List<Player> players = new ArrayList<>();
    @SerializedName("upcoming_events")
    @Expose
    private List<UpcomingEvent> upcomingEvents = new ArrayList<>();
    @SerializedName("last_events")
    @Expose
    private List<LastEvent> lastEvents = new ArrayList<>();

    public int getComplete() {
        return complete;
    }

    public Team getTeam() {
        return team;
    }

    public List<TeamLogo> getTeamLogos() {
        return teamLogos;
    }

    public TeamStat getTeamStat() {
        return teamStat;
    }

    public TeamShirt getTeamShirt() {
        return teamShirt;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<UpcomingEvent> getUpcomingEvents() {
        return upcomingEvents;
    }

    public List<LastEvent> getLastEvents() {
        return lastEvents;
    }
}
