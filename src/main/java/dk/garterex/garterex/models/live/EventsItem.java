package dk.garterex.garterex.models.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one match of the live lists. A list's favourites row and its loader are
 * EventsItems without an id.
 */
public class EventsItem {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("league_id")
    @Expose
    private int leagueId;
    /**
     * The minute played, only while the match is on.
     */
    @SerializedName("minute")
    @Expose
    private String minute;
    /**
     * "notstarted", "inprogress" or "finished".
     */
    @SerializedName("status_type")
    @Expose
    private String statusType = "";
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    /**
     * The home team first, then the away team.
     */
    @SerializedName("participants")
    @Expose
    private List<ParticipantsItem> participants = new ArrayList<>();

    private transient boolean isFavView;

    public EventsItem() {
    }

    public EventsItem(boolean isFavView) {
        this.isFavView = isFavView;
    }

    public boolean isFavView() {
        return isFavView;
    }

    public String getId() {
        return id;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public String getMinute() {
        return minute;
    }

    public String getStatusType() {
        return statusType;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<ParticipantsItem> getParticipants() {
        return participants;
    }
}
