/*
 * Top-level wrapper of the match-details response: a numeric complete flag beside the Event, which
 * is null when the event key is missing.
 */
package dk.garterex.garterex.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a match's details.
 */
public class ResponseEventInfo {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("event")
    @Expose
    private Event event;

    public int getComplete() {
        return complete;
    }

    public Event getEvent() {
        return event;
    }
}
