package dk.garterex.garterex.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a team in a notification card or a cup match: "1" home, "2" guest.
 */
public class Participant {
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("score")
    @Expose
    private int score;

    public String getNumber() {
        return number;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}
