/*
 * Gson-filled team entry of a match's details, holding its identity, side, score and line-up. The
 * side is kept as a string, so callers compare text rather than numbers. score reads 0 when
 * absent. lineup starts empty, so a match without line-up data yields no players rather than null.
 */
package dk.garterex.garterex.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a team in a match, with its line-up.
 */
public class Participant {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * "1" for the home team, "2" for the guests.
     */
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("score")
    @Expose
    private int score;
    @SerializedName("lineup")
    @Expose
    private List<LineupPlayer> lineup = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNumber() {
        return number;
    }

    public int getScore() {
        return score;
    }

    public List<LineupPlayer> getLineup() {
        return lineup;
    }
}
