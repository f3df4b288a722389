/*
 * Holds the favourite categories and notification settings, with both lists starting empty. The
 * getters hand out the lists themselves, not copies.
 */
package dk.garterex.garterex.user;

import dk.garterex.garterex.models.settings.NotificationSettingsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The user as the old preferences stored it, read through Gson.
 */
public class UserOld {
    /**
     * An instance built without a value for this field still returns an empty list here.
     */
    private List<String> favouriteCategories = new ArrayList<>();
    private List<NotificationSettingsModel> notificationSettingsModels = new ArrayList<>();

    public List<String> getFavouriteCategories() {
        return favouriteCategories;
    }

    public List<NotificationSettingsModel> getNotificationSettingsModels() {
        return notificationSettingsModels;
    }
}
