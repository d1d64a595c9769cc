package com.draremex.academy.common.listener;

import java.util.List;

import unnamed.PermissionUtils;

/**
 * Adds grant, denial, repeated-denial, all-granted and close callbacks on top of
 * PermissionUtils.Callback.
 */
public interface PermissionResultListener extends PermissionUtils.Callback {

    void onPermissionsGranted(int requestCode, List<String> perms);

    void onPermissionsDenied(int requestCode, List<String> perms);

    void onPermissionsDeniedAgain(int requestCode, List<String> perms);

    void onPermissionsAllGranted();

    void onCloseActivity();
}
