package fr.cynenex.scanmycar.workers;

import fr.cynenex.scanmycar.core.DataEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Event data naming the vehicle concerned: {"uuid": ...}.
 */
public class DataEventVehicle implements DataEvent {

    private final String uuid;

    public DataEventVehicle(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public Object getPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uuid", uuid);
        } catch (JSONException e) {
            // "uuid" is a valid key; put only throws for an invalid key or a non-finite number.
        }
        return payload;
    }
}
