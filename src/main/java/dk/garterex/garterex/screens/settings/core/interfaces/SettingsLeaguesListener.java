package dk.garterex.garterex.screens.settings.core.interfaces;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.settings.ResponseAllLeagues;

/**
 * Told of the leagues with their teams, and of each failed try to get them.
 */
public interface SettingsLeaguesListener extends BaseWebListener {
    void onGotAllLeagues(ResponseAllLeagues response);

    void onError();
}
