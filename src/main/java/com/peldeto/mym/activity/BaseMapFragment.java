/*
 * Base for fragments that show a Google Map and center it on the device. onMapReadyCallback stores
 * the map, hides the my-location button and calls the subclass hook mapReady; subclasses then call
 * getLocationPermission, which either fetches the last known location or asks for permission and
 * continues in onRequestPermissionsResult. When GPS is off, permission is denied or no fix is
 * available, moveToCountry puts a placeholder location at 0,0 and zooms fully out. Subclasses
 * supply the three abstract hooks for map ready, camera idle and location found.
 */
package com.peldeto.mym.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.peldeto.mym.R;

public abstract class BaseMapFragment extends BaseFragment {

    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;
    /**
     * Null until onMapReadyCallback runs; getDeviceLocation returns early while null, and
     * moveToCountry and moveTo expect it to be set.
     */
    protected GoogleMap googleMap;

    protected SupportMapFragment mapFragment;

    /**
     * Holds either a real fix or the 0,0 placeholder set by moveToCountry, so after a fallback it
     * is not null.
     */
    protected Location lastKnownLocation = null;

    /**
     * Adapter that forwards the map's camera-idle callback to the abstract method of the same
     * name.
     */
    protected GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            onCameraIdleListener();
        }
    };

    protected abstract void mapReady();

    protected abstract void onCameraIdleListener();

    protected abstract void onLocationComplete();

    protected OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            BaseMapFragment.this.googleMap = googleMap;
            BaseMapFragment.this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            mapReady();
        }

    };

    protected void getLocationPermission() {

        // Only the fine permission is checked; when it is missing, both coarse and fine are
        // requested together.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            getDeviceLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            // grantResults follows the order of the requested array, so index 0 is the
            // coarse-location result. An empty array, as when the request is interrupted, takes
            // the fallback path.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDeviceLocation();
            } else {
                moveToCountry();
            }
        }
    }


    protected void getDeviceLocation() {

        if (googleMap == null) return;
        // Get the current location of the device and set the position of the map.
        if (!isGPSProviderEnabled()) {
            moveToCountry();
            return;
        }


        try {
            // setMyLocationEnabled and getLastLocation throw SecurityException without location
            // permission, which the catch below logs.
            googleMap.setMyLocationEnabled(true);
            FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(getContext());
            Task<Location> locationResult = client.getLastLocation();
            // The result arrives asynchronously, and getLastLocation can succeed with a null
            // location, for example when no fix has been cached yet.
            locationResult.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(@NonNull Task task) {
                    if (task.isSuccessful()) {
                        // Set the map's camera position to the current location of the device.
                        lastKnownLocation = (Location) task.getResult();
                        if (lastKnownLocation != null) {
                            // Zoom level 15 centered on the fix; onLocationComplete runs only on
                            // this path, not after a fallback.
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                                    new LatLng(lastKnownLocation.getLatitude(),
                                            lastKnownLocation.getLongitude()), 15));
                            googleMap.setMyLocationEnabled(true);
                            onLocationComplete();
                        } else {
                            moveToCountry();
                        }
                    } else {
                        moveToCountry();
                    }
                }
            });


        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    public boolean isGPSProviderEnabled() {
        // Checks only the GPS provider, so a device with network location alone counts as
        // disabled.
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsIsEnabled) {
            buildAlertMessageNoGps();
        }
        return gpsIsEnabled;
    }

    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Cannot be dismissed by tapping outside; Yes opens the system location settings and No
        // just closes the dialog.
        builder.setMessage(getString(R.string.AssistanceCard_Map_Popup_Gps))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Common_Yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(getString(R.string.Common_No), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void moveToCountry() {
        Log.d("BaseMapFragment", "Current location is null. Using defaults.");

        // Placeholder 0,0 location so code that reads lastKnownLocation after a failure gets a
        // value instead of null.
        lastKnownLocation = new Location("network");
        lastKnownLocation.setLatitude(0);
        lastKnownLocation.setLongitude(0);

        LatLng latLng = new LatLng(0, 0);
        // Zoom 0 shows the whole world around 0,0.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 0));
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    protected void moveTo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Uses the same zoom level 15 as a successful device fix.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the field; nothing in this class builds it again, so it stays null after the
        // first stop.
        onCameraIdleListener = null;
    }
}
