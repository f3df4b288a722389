package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team's shirt, a base64 picture.
 */
public class TeamShirt {
    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
