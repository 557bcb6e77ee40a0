package fr.cynenex.scanmycar.workers;

import fr.cynenex.scanmycar.core.DataEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Progress of a documentation pack download: {"uuid": ..., "progress": percent}.
 */
public class DataEventDownload implements DataEvent {

    private final String uuid;
    private final int progress;

    public DataEventDownload(String uuid, int progress) {
        this.uuid = uuid;
        this.progress = progress;
    }

    public String getUuid() {
        return uuid;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public Object getPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uuid", uuid);
            payload.put("progress", progress);
        } catch (JSONException e) {
            // Both keys are valid and the values finite; put cannot fail here.
        }
        return payload;
    }
}
