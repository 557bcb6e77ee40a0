package com.dralelix.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared state: the application context, the known units and objects, and the cache of
 * object descriptions (the preferences "&lt;package&gt;-DraleLixSdk", one JSON per object under
 * "DQObject-&lt;object id&gt;").
 */
enum SharedObjects {
    MAIN_INSTANCE;

    private volatile Context appCtx = null;
    private final Map<String, DQUnit> units = new ConcurrentHashMap<>();
    private final Map<String, DQObject> objects = new ConcurrentHashMap<>();

    void setAppCtx(Context context) {
        if (context == null) return;
        Context application = context.getApplicationContext();
        appCtx = application != null ? application : context;
    }

    Context getAppCtx() {
        return appCtx;
    }

    /** The unit of that serial, made on first use. */
    DQUnit obtainDQUnitFromSerial(String serial) {
        return units.computeIfAbsent(serial, DQUnit::new);
    }

    /** The object of that id, or null when no unit serving it was found yet. */
    DQObject obtainDQObjectFromId(String objectId) {
        return objectId == null ? null : objects.get(objectId);
    }

    /** The object of that id, made on first use around the unit serving it. */
    DQObject obtainDQObject(String objectId, DQUnit unit) {
        return objects.computeIfAbsent(objectId, id -> new DQObject(id, unit));
    }

    List<DQObject> objectsOfUnit(DQUnit unit) {
        List<DQObject> result = new ArrayList<>();
        for (DQObject object : objects.values()) {
            if (object.unit == unit) result.add(object);
        }
        return result;
    }

    /** Forgets the units, the objects and (once a context is known) the cached descriptions. */
    void clearObjects() {
        units.clear();
        objects.clear();
        SharedPreferences cache = cache();
        if (cache != null) cache.edit().clear().apply();
    }

    private SharedPreferences cache() {
        Context context = appCtx;
        if (context == null) return null;
        return context.getSharedPreferences(context.getPackageName() + "-DraleLixSdk", Context.MODE_PRIVATE);
    }

    String readStringFromCache(String key) {
        SharedPreferences cache = cache();
        return cache == null ? null : cache.getString(key, null);
    }

    void saveToCache(String key, String value) {
        SharedPreferences cache = cache();
        if (cache != null) cache.edit().putString(key, value).apply();
    }

    void deleteCache(String key) {
        SharedPreferences cache = cache();
        if (cache != null) cache.edit().remove(key).apply();
    }
}
