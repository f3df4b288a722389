/*
 * Holds one match of a cup round as Gson parses it: id, participants, a status type string,
 * started and ongoing flags and a start date kept as a string.
 */
package dk.garterex.garterex.models.statistics.cup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.garterex.garterex.models.notifications.Participant;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a match of a cup.
 */
public class CupEvent {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Uses the Participant type of the notifications models, not the one in the team statistics
     * package; the list stays empty when the key is absent.
     */
    @SerializedName("participants")
    @Expose
    private List<Participant> participants = new ArrayList<>();
    @SerializedName("status_type")
    @Expose
    private String statusType;
    /**
     * started and ongoing are read as two separate flags; nothing in this class ties them to
     * statusType.
     */
    @SerializedName("started")
    @Expose
    private boolean started;
    @SerializedName("ongoing")
    @Expose
    private boolean ongoing;
    @SerializedName("startdate")
    @Expose
    private String startdate;

    public String getId() {
        return id;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public String getStatusType() {
        return statusType;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public String getStartdate() {
        return startdate;
    }
}
