package dk.garterex.garterex.screens.settings;

import dk.garterex.garterex.user.models.FavouriteLeague;

/**
 * Told when a favourite league row is tapped or its remove button is.
 */
public interface LeagueClickListener {
    void onLeagueClicked(FavouriteLeague league);

    void onRemoveClicked(FavouriteLeague league);
}
