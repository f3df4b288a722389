package dk.garterex.garterex.screens.settings;

import dk.garterex.garterex.user.models.FavouriteTeam;

/**
 * Told when a favourite team's remove button is tapped.
 */
public interface TeamClickListener {
    void onRemoveClicked(FavouriteTeam team);
}
