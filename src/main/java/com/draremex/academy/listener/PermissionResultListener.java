/*
 * Extends ActivityCompat's permission result callback with granted and denied lists for each
 * request code, an all-granted signal and a request to close the activity.
 */
package com.draremex.academy.listener;

import android.support.v4.app.ActivityCompat;

import java.util.List;

public interface PermissionResultListener extends ActivityCompat.OnRequestPermissionsResultCallback {
    void onPermissionsGranted(int requestCode, List<String> perms);
    void onPermissionsDenied(int requestCode, List<String> perms);
    void onPermissionsAllGranted();
    void onCloseActivity();
}
