/*
 * Callback that reports whether all requested permissions were granted.
 */
package com.draremex.academy.listener;

public interface PermissionCheckListener {
    void grantedPermission(boolean isAllGranted);
}
