package dk.garterex.garterex.models.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the livescores of a day: the matches grouped by league.
 */
public class ResponseLive {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("leagues")
    @Expose
    private List<LeaguesItem> leagues = new ArrayList<>();

    public int getComplete() {
        return complete;
    }

    public List<LeaguesItem> getLeagues() {
        return leagues;
    }
}
