/*
 * Polls the phone's last known position every 30 seconds and reports through the callback whether
 * it lies within a set radius of a center point. setGeofencingDataAndStart stores the center and
 * radius and starts the loop. Each run of mStatusChecker gets the context from the device,
 * getLocation measures the distance, and getCurrentLocation chooses between the GPS and network
 * fixes. A result is only sent when it differs from the one sent before.
 */
package com.obreno.cd2.careasyapps_navigation_component;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.obreno.cd2.careasyapps.devices.SmartApps.CeaSmartAppsDevice;

class CeaGeofencingByPhoneGPSHandler {

    private Handler mHandler;
    private static final String TAG = "GPSLocationHandler";
    /**
     * Delay in milliseconds between checks, so 30000 gives one check every 30 seconds.
     */
    private static final int INTERVAL_BETWEEN_EXECUTIONS = 30000;
    private final HandlerCallback callback;
    private final CeaSmartAppsDevice device;
    private Location centerLocation;
    private int maxMetersOfDistance;
    /**
     * Starts empty so the first "true" or "false" computed always differs from it and is reported.
     */
    private String lastResult = "";

    CeaGeofencingByPhoneGPSHandler(CeaSmartAppsDevice device, HandlerCallback callback) {
        this.device = device;
        this.callback = callback;
        // onSuccess is signalled as soon as the handler is built, before any geofence data is set.
        callback.onSuccess();
    }

    public void setGeofencingDataAndStart( CeaNavigationLatLong cnll, int maxMetersOfDistance) {
        this.maxMetersOfDistance = maxMetersOfDistance;
        centerLocation = new Location("");
        centerLocation.setLongitude(cnll.getLongitude());
        centerLocation.setLatitude(cnll.getLatitude());
        // Later checks are posted to the main thread's Looper, so this may be called from any
        // thread.
        mHandler = new Handler(Looper.getMainLooper());
        // The first check runs at once on the calling thread; only the rescheduled ones go through
        // mHandler.
        mStatusChecker.run();
    }

    /**
     * mHandler is only created in setGeofencingDataAndStart, so that method must run before this
     * one.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    private final Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                final Context context = device.getCeaConnection().getCeaSessionParams().getContext();
                getLocation(context);

            } finally {
                // Posting from finally keeps the loop alive even when fetching the context or
                // location throws.
                mHandler.postDelayed(mStatusChecker, INTERVAL_BETWEEN_EXECUTIONS);
            }
        }
    };

    private void getLocation( final Context context) {
        Location phoneLocation = getCurrentLocation(context) ;
        // With no permission, no enabled provider or no fix there is nothing to compare, so the
        // check is skipped and lastResult is kept.
        if (centerLocation == null || phoneLocation == null) {
            return;
        }
        float distance = centerLocation.distanceTo(phoneLocation);
        Log.d(TAG, "getLocation: Current Distance to center:" +distance);
        // Example: with a 100 m radius, 150.0 m gives "false", 80.0 m gives "true", and exactly
        // 100.0 m still counts as inside.
        String resultDistanceMessage = distance > maxMetersOfDistance ? "false" :"true";
        if (!lastResult.equals(resultDistanceMessage)) {
            this.callback.onResultValueUpdated(resultDistanceMessage);
            lastResult = resultDistanceMessage;
        }
    }

    private Location getCurrentLocation(final Context context) {
        Location geoLocation = null;
        Location networkLocation = null;

        LocationManager locationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return null;

        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either fine or coarse permission is enough to read the last known fixes.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (isGpsEnabled)
                geoLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (isNetworkEnabled)
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // Example: a GPS accuracy of 20 against a network accuracy of 50 returns the GPS fix,
            // and GPS also wins when the two are equal.
            if (geoLocation != null && networkLocation != null) {
                //smaller the number more accurate result will
                if (geoLocation.getAccuracy() > networkLocation.getAccuracy())
                    return networkLocation;
                else
                    return geoLocation;
            } else {
                if (geoLocation != null) {
                    return geoLocation;
                } else if (networkLocation != null) {
                    return networkLocation;
                }
            }
        }
        return null;
    }

}
