package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a recent result of a team: its place (home or away) and result (win, draw or lose).
 */
public class LastEvent {
    @SerializedName("place")
    @Expose
    private String place;
    @SerializedName("result")
    @Expose
    private String result;

    public String getPlace() {
        return place;
    }

    public String getResult() {
        return result;
    }
}
