/*
 * Holds one side of an upcoming match as strings: number tells home or guest as the class comment
 * gives, alongside the team's id and name.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team in an upcoming match: "1" home, "2" guest.
 */
public class Participant {
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getNumber() {
        return number;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
