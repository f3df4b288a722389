package dk.garterex.garterex.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a line of a match's overview: a header, or a goal, card or substitution of the
 * home (team 1) or guest team.
 */
public class Incident {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("team")
    @Expose
    private int team;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("time")
    @Expose
    private String time;

    public String getType() {
        return type;
    }

    public int getTeam() {
        return team;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTime() {
        return time;
    }
}
