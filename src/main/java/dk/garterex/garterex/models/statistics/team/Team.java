/*
 * Holds a team's summary line as Gson reads it. Every field, position, goal difference, goals per
 * match and both scores included, is a String, so callers get the text as sent and must parse it
 * for any arithmetic; a missing key leaves that field null.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team's summary: its league, position, goals and points.
 */
public class Team {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("league_name")
    @Expose
    private String leagueName;
    @SerializedName("league_position")
    @Expose
    private String leaguePosition;
    @SerializedName("goals_diff")
    @Expose
    private String goalsDiff;
    @SerializedName("goals_per_match")
    @Expose
    private String goalsPerMatch;
    @SerializedName("total_possible_score")
    @Expose
    private String totalPossibleScore;
    /**
     * teamScore and totalPossibleScore are two separate strings; nothing here relates or parses
     * them.
     */
    @SerializedName("team_score")
    @Expose
    private String teamScore;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeaguePosition() {
        return leaguePosition;
    }

    public String getGoalsDiff() {
        return goalsDiff;
    }

    public String getGoalsPerMatch() {
        return goalsPerMatch;
    }

    public String getTotalPossibleScore() {
        return totalPossibleScore;
    }

    public String getTeamScore() {
        return teamScore;
    }
}
