/*
 * Holds a team's performance table: eight statistics, each a Data object with home, away and total
 * strings. Gson builds one Data per key; a key missing from the response leaves its getter
 * returning null, so callers need the Data object before calling getHome, getAway or getTotal on
 * it.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team's performance table.
 */
public class TeamStat {
    @SerializedName("win_rate")
    @Expose
    private Data winRate;
    @SerializedName("draw_rate")
    @Expose
    private Data drawRate;
    @SerializedName("lose_rate")
    @Expose
    private Data loseRate;
    @SerializedName("goals")
    @Expose
    private Data goals;
    /**
     * Split into home, away and total here, unlike the single string of the same name in Team.
     */
    @SerializedName("goals_per_match")
    @Expose
    private Data goalsPerMatch;
    @SerializedName("goals_against")
    @Expose
    private Data goalsAgainst;
    @SerializedName("goals_against_per_match")
    @Expose
    private Data goalsAgainstPerMatch;
    @SerializedName("points_per_game")
    @Expose
    private Data pointsPerGame;

    public Data getWinRate() {
        return winRate;
    }

    public Data getDrawRate() {
        return drawRate;
    }

    public Data getLoseRate() {
        return loseRate;
    }

    public Data getGoals() {
        return goals;
    }

    public Data getGoalsPerMatch() {
        return goalsPerMatch;
    }

    public Data getGoalsAgainst() {
        return goalsAgainst;
    }

    public Data getGoalsAgainstPerMatch() {
        return goalsAgainstPerMatch;
    }

    public Data getPointsPerGame() {
        return pointsPerGame;
    }
}
