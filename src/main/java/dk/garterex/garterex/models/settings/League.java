/*
 * League with its teams for the favourites picker, filled by Gson or built in code. It has no
 * no-argument constructor, so Gson creates instances without running initialisers, and teams is
 * then null rather than empty when the key is missing. countryImage is not set by the constructor
 * and stays null for leagues built in code.
 */
package dk.garterex.garterex.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a league with its teams, in the favourites picker.
 */
public class League {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country_image")
    @Expose
    private String countryImage;
    @SerializedName("teams")
    @Expose
    private List<Team> teams = new ArrayList<>();

    /**
     * Stores the given list itself, not a copy.
     */
    public League(String id, String name, List<Team> teams) {
        this.id = id;
        this.name = name;
        this.teams = teams;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public List<Team> getTeams() {
        return teams;
    }
}
