package com.dralelix.sdk.core;

import android.util.SparseArray;

import com.dralelix.sdk.utils.DQLog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the SDK: loads the discoverers, runs the discovery and hands the discovered
 * objects to its listener.
 */
public enum DQManager {
    MAIN_INSTANCE;

    private static final String TAG = "DQManager";

    private final List<Discoverer> loadedDiscoverers = new ArrayList<>();
    private SparseArray<Class<?>> enabledDiscoverers = null;
    private volatile DQManagerListener listener;
    private boolean discovering = false;

    public DQManagerListener getListener() {
        return listener;
    }

    /** Sets the listener (null removes it); its context becomes the SDK's context. */
    public void setListener(DQManagerListener listener) {
        this.listener = listener;
        if (listener != null) {
            SharedObjects.MAIN_INSTANCE.setAppCtx(listener.provideApplicationContext());
        }
    }

    /**
     * Creates and keeps one discoverer of that class, through its constructor taking a
     * {@link DiscovererListener}.
     *
     * @return false when the class has no such constructor or its creation failed
     */
    public synchronized boolean loadModule(Class<? extends Discoverer> discovererClass) {
        for (Discoverer loaded : loadedDiscoverers) {
            if (loaded.getClass() == discovererClass) return true;
        }
        try {
            Constructor<? extends Discoverer> constructor = discovererClass.getConstructor(DiscovererListener.class);
            loadedDiscoverers.add(constructor.newInstance(CoreLogic.MAIN_INSTANCE));
            return true;
        } catch (Exception e) {
            DQLog.e(TAG, "Cannot load module {}: {}", discovererClass.getName(), e);
            return false;
        }
    }

    /** Only the discoverers of the given classes run from now on (all of them for null). */
    public synchronized void enableOnlyDiscoverers(SparseArray<Class<?>> discovererClasses) {
        this.enabledDiscoverers = discovererClasses;
    }

    /** Forgets the objects and units known so far, and their cached configurations. */
    public void clearObjectsCache() {
        SharedObjects.MAIN_INSTANCE.clearObjects();
    }

    public synchronized void startDiscovering() {
        discovering = true;
        for (Discoverer discoverer : activeDiscoverers()) {
            try {
                discoverer.startDiscovering();
            } catch (Exception e) {
                DQLog.e(TAG, "Discoverer {} failed: {}", discoverer.getIdentifier(), e);
                notifyDiscoveryError(new DQError(Integer.MAX_VALUE, e.getMessage()));
            }
        }
    }

    public synchronized void stopDiscovering() {
        discovering = false;
        for (Discoverer discoverer : activeDiscoverers()) {
            discoverer.stopDiscovering();
        }
    }

    public boolean isDiscovering() {
        return discovering;
    }

    private List<Discoverer> activeDiscoverers() {
        List<Discoverer> result = new ArrayList<>();
        for (Discoverer discoverer : loadedDiscoverers) {
            if (!discoverer.getDQConnectivityType().isEnabled()) continue;
            if (enabledDiscoverers != null && enabledDiscoverers.indexOfValue(discoverer.getClass()) < 0) continue;
            result.add(discoverer);
        }
        return result;
    }

    void notifyObjectDiscovered(DQObject obj) {
        DQManagerListener current = listener;
        if (current != null && discovering) current.onNewObjectDiscovered(obj);
    }

    void notifyDiscoveryError(DQError error) {
        DQManagerListener current = listener;
        if (current != null) current.onDiscoveryError(error);
    }
}
