package com.dralelix.sdk.core;

import com.dralelix.sdk.utils.DQLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The vehicle bus channel a property is read from, as its configuration declares it:
 * {@code {"channelId": 3, "configuration": {"messageId": ..., "endian": ..., "startBit": ...,
 * "len": ...}}}.
 */
class DQV2PropertyChannel {

    private static final String TAG = "DQV2PropertyChannel";

    static final class Channel {
        final int channelId;

        Channel(int channelId) {
            this.channelId = channelId;
        }
    }

    final Channel channel;
    /** The signal layout on the bus (messageId, endian, startBit, len). */
    final JSONObject configuration;

    DQV2PropertyChannel(Channel channel, JSONObject configuration) {
        this.channel = channel;
        this.configuration = configuration;
    }

    /** The channel described by the JSON, or null when its id or configuration is missing. */
    static DQV2PropertyChannel createPropertyChannel(JSONObject channelJSON) {
        try {
            int channelId = channelJSON.getInt("channelId");
            JSONObject configuration = channelJSON.getJSONObject("configuration");
            return new DQV2PropertyChannel(new Channel(channelId), configuration);
        } catch (JSONException e) {
            DQLog.e(TAG, "Invalid channel: {}", e.getMessage());
            return null;
        }
    }
}
