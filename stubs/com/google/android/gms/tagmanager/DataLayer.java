// Stand-in for Google Tag Manager's DataLayer (com.google.android.gms:play-services-tagmanager is
// not served): the key/value store events are pushed to. Pushed maps are merged into it, a null
// value removes its key; nothing is sent to any server.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> values = new HashMap<>();

    DataLayer() {
    }

    public synchronized void push(Map<String, ?> update) {
        for (Map.Entry<String, ?> entry : update.entrySet()) {
            if (entry.getValue() == null) {
                values.remove(entry.getKey());
            } else {
                values.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public synchronized void push(String key, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(key, value);
        push(update);
    }

    /** The value last pushed under key, or null. */
    public synchronized Object get(String key) {
        return values.get(key);
    }
}
