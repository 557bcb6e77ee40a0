package com.peldeto.mym.utilities.permission;

import java.util.List;

/**
 * Told by PermissionHelper which of the requested runtime permissions the user granted and which
 * were denied; both may be called for one request, granted first.
 */
public interface RequestPermissionCallback {

    void onPermissionGranted(int requestCode, List<String> permissions);

    void onPermissionDenied(int requestCode, List<String> permissions);
}
