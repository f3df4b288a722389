/*
 * Holds one upcoming match of a team: its id, start date as a string, and the sides as this
 * package's Participant objects.
 */
package dk.garterex.garterex.models.statistics.team;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of an upcoming match of a team.
 */
public class UpcomingEvent {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("startdate")
    @Expose
    private String startdate;
    /**
     * Empty rather than null when the key is absent; each entry's number tells which side it is.
     */
    @SerializedName("participants")
    @Expose
    private List<Participant> participants = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getStartdate() {
        return startdate;
    }

    public List<Participant> getParticipants() {
        return participants;
    }
}
