package com.peldeto.mmx.userprofile.implementation.util;

import android.content.Context;

import java.io.File;

/**
 * Disk cache of the car pictures, one file per key under the app's cache directory
 * ("car_images").
 */
public final class DiskLruBitmapCache {

    private static final String CACHE_DIRECTORY = "car_images";

    private static DiskLruBitmapCache instance;

    private final File directory;

    private DiskLruBitmapCache(Context context) {
        directory = new File(context.getCacheDir(), CACHE_DIRECTORY);
    }

    public static synchronized DiskLruBitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new DiskLruBitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keys are turned into file names by keeping letters, digits, '.', '_' and '-', so an URL can
     * be used as a key.
     */
    private File fileFor(String key) {
        return new File(directory, key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    /**
     * Removes the picture stored under the key. Returns false when nothing was stored under it.
     */
    public synchronized boolean remove(String key) {
        if (key == null) {
            return false;
        }
        File file = fileFor(key);
        return file.exists() && file.delete();
    }
}
