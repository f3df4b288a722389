package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team's logo, a base64 picture.
 */
public class TeamLogo {
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("value")
    @Expose
    private String value;

    public String getTeamId() {
        return teamId;
    }

    public String getValue() {
        return value;
    }
}
