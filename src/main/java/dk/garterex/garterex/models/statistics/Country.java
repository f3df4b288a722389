/*
 * Holds one country of the statistics response: its int id, name, image and the leagues under it,
 * as Gson fills them.
 */
package dk.garterex.garterex.models.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a country with its leagues and cups.
 */
public class Country {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Starts empty, so getLeagues gives an empty list rather than null when the JSON has no
     * leagues key; ResponseLeaguesStat.init walks this list.
     */
    @SerializedName("leagues")
    @Expose
    private List<League> leagues = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<League> getLeagues() {
        return leagues;
    }
}
