package dk.garterex.garterex.models.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a league or cup in the statistics lists. isFav marks the copies shown on top
 * for the user's favourite leagues.
 */
public class League implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("is_cup")
    @Expose
    private boolean isCup;
    @SerializedName("country_id")
    @Expose
    private String countryId;

    private boolean isFav;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCup() {
        return isCup;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public int getCountryIdInt() {
        return Integer.parseInt(countryId);
    }
}
