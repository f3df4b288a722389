package dk.garterex.garterex.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a player in a line-up.
 */
public class LineupPlayer {
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * False for the substitutes.
     */
    @SerializedName("starting")
    @Expose
    private boolean starting;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public boolean isStarting() {
        return starting;
    }
}
