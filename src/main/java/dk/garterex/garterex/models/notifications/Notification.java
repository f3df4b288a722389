/*
 * Gson-filled notification card, with its payload nested under a data key as the inner Data class.
 * Data carries the match id, league name and flag, whether the match is still ongoing, and the
 * teams and incidents. Both lists start empty, so absent keys give empty lists. getData returns
 * null when the JSON lacks the data object, so callers must check before reading.
 */
package dk.garterex.garterex.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a notification card: a match the user follows, with what has happened in it.
 */
public class Notification {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an enclosing Notification.
     */
    public static class Data {
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("country_image")
        @Expose
        private String countryImage;
        @SerializedName("league_name")
        @Expose
        private String leagueName;
        @SerializedName("ongoing")
        @Expose
        private boolean ongoing;
        @SerializedName("participants")
        @Expose
        private List<Participant> participants = new ArrayList<>();
        @SerializedName("incidents")
        @Expose
        private List<Incident> incidents = new ArrayList<>();

        public String getEventId() {
            return eventId;
        }

        public String getCountryImage() {
            return countryImage;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        public List<Participant> getParticipants() {
            return participants;
        }

        public List<Incident> getIncidents() {
            return incidents;
        }
    }
}
