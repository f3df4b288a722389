package dk.garterex.garterex.screens.feed.interfaces;

import dk.garterex.garterex.utils.WebUtils;

/**
 * Told to share an article through a channel.
 */
public interface ShareListener {
    void onShare(WebUtils.ShareObject shareObject, WebUtils.Channel channel);
}
