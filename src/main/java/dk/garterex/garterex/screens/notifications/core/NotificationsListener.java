/*
 * The one answer callback for the notifications request; the request-state callbacks come from
 * BaseWebListener.
 */
package dk.garterex.garterex.screens.notifications.core;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.notifications.ResponseNotifications;

/**
 * Told of the user's notifications.
 */
public interface NotificationsListener extends BaseWebListener {
    void onGotNotifications(ResponseNotifications response);
}
