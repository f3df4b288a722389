package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a statistic at home, away and in total.
 */
public class Data {
    @SerializedName("home")
    @Expose
    private String home;
    @SerializedName("away")
    @Expose
    private String away;
    @SerializedName("total")
    @Expose
    private String total;

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getTotal() {
        return total;
    }
}
