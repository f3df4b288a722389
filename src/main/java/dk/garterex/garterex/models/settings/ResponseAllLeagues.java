package dk.garterex.garterex.models.settings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the leagues with their teams, to pick favourites from.
 */
public class ResponseAllLeagues {
    @SerializedName("leagues")
    @Expose
    private List<League> leagues = new ArrayList<>();

    public List<League> getLeagues() {
        return leagues;
    }
}
