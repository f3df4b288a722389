package dk.garterex.garterex.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a goal, card or substitution in a notification card; team 1 is home.
 */
public class Incident {
    @SerializedName("team")
    @Expose
    private int team;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("type")
    @Expose
    private String type;

    public int getTeam() {
        return team;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
