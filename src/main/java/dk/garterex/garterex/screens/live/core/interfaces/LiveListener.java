/*
 * Callback through which LivePresenter hands a page one parsed livescores response.
 */
package dk.garterex.garterex.screens.live.core.interfaces;

import dk.garterex.garterex.base.BaseWebListener;
import dk.garterex.garterex.models.live.ResponseLive;

/**
 * Told of a day's livescores.
 */
public interface LiveListener extends BaseWebListener {
    void onGotLivescores(ResponseLive response);
}
