/*
 * Extends the EasyPermissions callbacks with hooks for repeated denial, for all permissions
 * granted and for closing the activity. The granted and denied methods restate the inherited ones.
 */
package com.draremex.academy.common.listener;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public interface PermissionResultListener extends EasyPermissions.PermissionCallbacks {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsDeniedAgain(int requestCode, List<String> perms);

    void onPermissionsAllGranted();

    void onCloseActivity();
}
