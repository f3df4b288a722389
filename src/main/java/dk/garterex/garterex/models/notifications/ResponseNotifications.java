package dk.garterex.garterex.models.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the user's notifications. complete is 1 when the user and token were accepted.
 */
public class ResponseNotifications {
    @SerializedName("complete")
    @Expose
    private int complete;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications = new ArrayList<>();

    public int getComplete() {
        return complete;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }
}
