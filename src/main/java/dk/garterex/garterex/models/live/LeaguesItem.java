/*
 * Gson-filled league of a day's livescores, plus a filter that builds the favourites view.
 * getItemFavEvents tests each match with isFavourite and returns a new LeaguesItem with the
 * original's id, name and flag but only the matching matches. The source league is left untouched.
 */
package dk.garterex.garterex.models.live;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dk.garterex.garterex.user.models.FavouriteEvent;
import dk.garterex.garterex.user.models.FavouriteTeam;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a league with its matches of the day.
 */
public class LeaguesItem {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country_image")
    @Expose
    private String countryImage;
    @SerializedName("events")
    @Expose
    private List<EventsItem> events = new ArrayList<>();

    /**
     * A copy of the league with only the matches that the user follows, or whose teams the user
     * follows; null when there is none.
     */
    public static LeaguesItem getItemFavEvents(LeaguesItem league, List<FavouriteTeam> teams, List<FavouriteEvent> favEvents) {
        // Kept matches stay in the league's own order.
        List<EventsItem> found = new ArrayList<>();
        for (EventsItem event : league.getEvents()) {
            if (isFavourite(event, teams, favEvents)) found.add(event);
        }
        // Callers must check for null rather than an empty league.
        if (found.isEmpty()) return null;
        LeaguesItem copy = new LeaguesItem();
        copy.id = league.id;
        copy.name = league.name;
        copy.countryImage = league.countryImage;
        // The list is new, but the EventsItem objects in it are shared with the source league.
        copy.events = found;
        return copy;
    }

    private static boolean isFavourite(EventsItem event, List<FavouriteTeam> teams, List<FavouriteEvent> favEvents) {
        for (FavouriteEvent favEvent : favEvents) {
            // String.valueOf turns the favourite's id into text for comparison with the JSON id.
            // For example, an id of 42 becomes "42", which matches "42" but not "042". A row
            // without an id never matches.
            if (String.valueOf(favEvent.getId()).equals(event.getId())) return true;
        }
        // Reached only when no followed match matched. The match counts if either team is
        // followed.
        for (ParticipantsItem participant : event.getParticipants()) {
            for (FavouriteTeam team : teams) {
                if (String.valueOf(team.getId()).equals(participant.getId())) return true;
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryImage() {
        return countryImage;
    }

    public List<EventsItem> getEvents() {
        return events;
    }
}
