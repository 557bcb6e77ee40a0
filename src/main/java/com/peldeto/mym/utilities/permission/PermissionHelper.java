/*
 * Wraps Android runtime permission requests for activities and fragments. When a non-empty
 * rationale message is given and the system reports that a rationale should be shown for any
 * requested permission, an OK/Cancel dialog appears first. OK starts the system request and Cancel
 * reports every permission as denied. The fragment variant can also read a boolean from default
 * SharedPreferences: Cancel writes false to it, and after that later requests go straight to
 * denied. System results must be passed to onRequestPermissionsResult, which splits them into
 * granted and denied callbacks. checkDeniedPermissionsNeverAskAgain offers a route to the app's
 * settings page.
 */
package com.peldeto.mym.utilities.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.peldeto.mym.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionHelper {

    /**
     * Request code for the app-settings screen, so the activity can recognise that return in
     * onActivityResult.
     */
    public static final int SETTINGS_REQ_CODE = 15001;

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context yields false instead of throwing.
        return (context != null && ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED);
    }

    // Activity ===============================================================================================================================================================================================

    public static void requestPermission(Activity activity, List<String> permissions, int requestCode, String rationaleExplanationMessage, RequestPermissionCallback callback) {
        requestPermissions(activity, permissions.toArray(new String[0]), requestCode, rationaleExplanationMessage, callback);
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode, String rationaleExplanationMessage, final RequestPermissionCallback callback) {
        // A null or empty message skips the rationale check and requests immediately.
        if (!TextUtils.isEmpty(rationaleExplanationMessage)) {

            boolean rationaleNeeded = false;
            for (String permission : permissions) {
                // Short-circuits, so no further rationale queries run once one permission needs a
                // rationale.
                rationaleNeeded = rationaleNeeded || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
            if (rationaleNeeded) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationaleExplanationMessage)
                        .setPositiveButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result is delivered to the activity's own
                                // onRequestPermissionsResult, not to the callback here. The
                                // activity must forward it to onRequestPermissionsResult below.
                                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                            }
                        })

                        .setNegativeButton(R.string.Common_Cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel reports the whole request as denied without asking the
                                // system, so callback must be non-null on this path.
                                callback.onPermissionDenied(requestCode, Arrays.asList(permissions));
                            }
                        })
                        .create()
                        .show();
            } else {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

    }

    /**
     * Returns true if at least one permission is not granted and the system wants a rationale
     * shown. For example, [A granted, B denied with rationale] gives true. An empty array gives
     * false.
     */
    public static boolean shouldAskForPermissions(final Activity activity, final String[] permissions) {
        boolean shouldSeek = false;
        for (String permission : permissions) {
            // Once shouldSeek is true the condition stays true, so the result latches.
            if (shouldSeek || ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                shouldSeek = true;
            }
        }
        return shouldSeek;
    }

    /**
     * This overload tests a different condition: it is true if any permission is neither granted
     * nor rationale-eligible. For example, [A granted, B denied without rationale] gives true,
     * while [A denied with rationale] gives false.
     */
    public static boolean shouldAskForPermissions(final Fragment fragment, final String[] permissions) {
        boolean shouldSeek = false;
        for (String permission : permissions) {
            // After shouldSeek turns true, !shouldSeek fails, so the else branch keeps it true for
            // every later permission.
            if (!shouldSeek && (ContextCompat.checkSelfPermission(fragment.getActivity(), permission) == PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission))) {
                shouldSeek = false;
            } else {
                shouldSeek = true;
            }
        }
        return shouldSeek;
    }

    // Fragment ==============================================================================================================================================================================================

    /**
     * @param fragment                    fragment to request permission from
     * @param permission
     * @param requestCode
     * @param rationaleExplanationMessage
     * @param keyPreference the preference key storing whether to ask again, set null if no check
     * @param callback
     */
    public static void requestPermission(Fragment fragment, String permission, int requestCode, String rationaleExplanationMessage, final String keyPreference, final RequestPermissionCallback callback) {
        requestPermissions(fragment, new String[]{permission}, requestCode, rationaleExplanationMessage, keyPreference, callback);
    }

    /**
     * @param fragment
     * @param permissions
     * @param requestCode
     * @param rationaleExplanationMessage
     * @param keyPreference the preference key storing whether to ask again, set null if no check
     * @param callback
     */
    public static void requestPermissions(final Fragment fragment, final String[] permissions, final int requestCode, String rationaleExplanationMessage, final String keyPreference, final RequestPermissionCallback callback) {

        // A missing key defaults to true, so requests go ahead until a false value has been
        // stored.
        boolean shouldNotRequest = false;
        if (!TextUtils.isEmpty(keyPreference)) {
            if (!PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).getBoolean(keyPreference, true)) {
                shouldNotRequest = true;
            }
        }

        if (shouldNotRequest) {
            // A stored false skips both the dialog and the system request, and reports every
            // permission as denied straight away.
            callback.onPermissionDenied(requestCode, Arrays.asList(permissions));
        } else if (!TextUtils.isEmpty(rationaleExplanationMessage)) {
            boolean rationaleNeeded = false;
            for (String permission : permissions) {
                rationaleNeeded = rationaleNeeded || ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), permission);
            }

            if (rationaleNeeded) {
                new AlertDialog.Builder(fragment.getActivity())
                        .setMessage(rationaleExplanationMessage)
                        .setPositiveButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Fragment.requestPermissions routes the result to the fragment's
                                // onRequestPermissionsResult, which must forward it to the helper
                                // below.
                                fragment.requestPermissions(permissions, requestCode);
                            }
                        })
                        .setNegativeButton(R.string.Common_Cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (keyPreference != null) {
                                    // commit writes synchronously, so the very next call already
                                    // reads false. Nothing in this class sets the key back to
                                    // true.
                                    PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putBoolean(keyPreference, false).commit();
                                }
                                callback.onPermissionDenied(requestCode, Arrays.asList(permissions));
                            }
                        })
                        .create()
                        .show();
            } else {
                fragment.requestPermissions(permissions, requestCode);
            }

        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    // Should be common to Fragment and Activity

    /**
     * To be called in onRequestPermissionsResult
     *
     * @param requestCode  the value sent by @request permission we use to identify our permission
     * @param permissions  the array of permission seeked
     * @param grantResults grant result array provided by Android OS
     * @param callback     the callback to notify caller
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, RequestPermissionCallback callback) {
        // With a null callback the results are ignored entirely.
        if (callback != null) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            // permissions and grantResults are parallel arrays, so index i of one matches index i
            // of the other. Empty arrays produce no callback at all.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                }
            }
            // Granted is reported before denied, and a mixed result fires both. For example,
            // [CAMERA granted, LOCATION denied] calls onPermissionGranted([CAMERA]) and then
            // onPermissionDenied([LOCATION]).
            if (!granted.isEmpty()) {
                callback.onPermissionGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callback.onPermissionDenied(requestCode, denied);
            }
        }
    }

    /**
     * Returns true as soon as the settings dialog is shown, not when the user taps OK. An empty
     * list needs no rationale, so it also shows the dialog and returns true.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationaleExplanationMessage, List<String> deniedPermissions) {
        boolean navigateToMobileDataSettings = false;
        boolean rationaleNeeded = false;
        for (String deniedPermission : deniedPermissions) {
            rationaleNeeded = rationaleNeeded || ActivityCompat.shouldShowRequestPermissionRationale(activity, deniedPermission);
        }

        // No denied permission wants a rationale, so the dialog offers only OK, which leads to
        // settings.
        if (!rationaleNeeded) {
            navigateToMobileDataSettings = true;
            new AlertDialog.Builder(activity).setMessage(rationaleExplanationMessage)
                    .setPositiveButton(R.string.Common_Ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a "package:<this app's package name>" URI, so the details
                            // screen opens for this app.
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            startAppSettingsScreen(activity, intent);
                        }

                    }
                    ).create().show();
        }
        return navigateToMobileDataSettings;
    }

    private static void startAppSettingsScreen(Activity activity, Intent intent) {
        // Started for a result with SETTINGS_REQ_CODE so the activity can re-check permissions
        // when the user comes back.
        activity.startActivityForResult(intent, SETTINGS_REQ_CODE);
    }
}
