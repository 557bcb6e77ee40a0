package com.obreno.cd2.careasyapps.kernel.storage;

import org.json.JSONArray;

/**
 * Session data kept on disk between connections to the same head unit: the URI it is stored
 * under, the remote URI the session talks to, the session key, channel, protocol version, timers
 * and the subscriptions that were active.
 */
public class CeaStoredSessionData {

    private final String uri;
    private final String finalRemoteUri;
    private final String sessionKey;
    private final String channelID;
    private final String version;
    private final int heartbeatTimer;
    private final int rtxTimeout;
    private JSONArray subscriptions = new JSONArray();

    public CeaStoredSessionData(String uri, String finalRemoteUri, String sessionKey, String channelID,
                                String version, int heartbeatTimer, int rtxTimeout) {
        this.uri = uri;
        this.finalRemoteUri = finalRemoteUri;
        this.sessionKey = sessionKey;
        this.channelID = channelID;
        this.version = version;
        this.heartbeatTimer = heartbeatTimer;
        this.rtxTimeout = rtxTimeout;
    }

    public String getUri() {
        return uri;
    }

    public String getFinalRemoteUri() {
        return finalRemoteUri;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getVersion() {
        return version;
    }

    public int getHeartbeatTimer() {
        return heartbeatTimer;
    }

    public int getRtxTimeout() {
        return rtxTimeout;
    }

    public JSONArray getSubscriptions() {
        return subscriptions;
    }

    /**
     * Null is stored as an empty array.
     */
    public void setSubscriptions(JSONArray subscriptions) {
        this.subscriptions = subscriptions != null ? subscriptions : new JSONArray();
    }
}
