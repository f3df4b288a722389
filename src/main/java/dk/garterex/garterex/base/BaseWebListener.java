package dk.garterex.garterex.base;

/**
 * Told when a request is sent, answered and failed.
 */
public interface BaseWebListener {
    void onSendRequest();

    void onGetResponse();

    void onFailResponse();
}
