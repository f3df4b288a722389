/*
 * Holds one squad member of the team statistics: shirt number as a string, name, and goals as an
 * int, which stays 0 when the key is absent.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a player of a team with his goals.
 */
public class Player {
    @SerializedName("shirt_number")
    @Expose
    private String shirtNumber;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("goals")
    @Expose
    private int goals;

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getName() {
        return name;
    }

    public int getGoals() {
        return goals;
    }
}
