/*
 * One request at a time is kept in the instance fields: check stores the owner activity, callback
 * and hint only when it asks the system. continueProcessPermission takes that callback once and
 * clears it, and destroy drops it. A second check before the answer replaces the pending callback,
 * so only the later caller hears back. The Fragment overload asks through the fragment, so the
 * answer reaches the fragment's onRequestPermissionsResult rather than the activity's.
 */
package com.draremex.academy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions for camera, storage, microphone, location and contacts.
 * When every permission of the group is already held, the callback hears at once; otherwise the
 * system is asked, and the owner passes the answer back through continueProcessPermission from its
 * onRequestPermissionsResult.
 */
public class PermissionProcessor {

    /**
     * Lets continueProcessPermission tell this class's answers from other requests handled in the
     * same onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 0x5E;

    /**
     * The camera group also holds both storage permissions, so hasCameraPermission is false while
     * storage is missing, and a camera request asks for storage as well.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS};

    /**
     * Told the outcome of a check.
     */
    public interface PermissionCallback {
        /** Every permission of the group is held, so the action can go on. */
        void onPermissionsGranted();

        /** At least one permission was refused. */
        void onPermissionsDenied();

        /** Follows onPermissionsGranted once all of the group's permissions are held. */
        void onPermissionsAllGranted();
    }

    /**
     * A callback whose methods other than onPermissionsGranted may be left out.
     */
    public abstract static class PermissionCallbackNew implements PermissionCallback {

        /**
         * Empty defaults, so subclasses need only override onPermissionsGranted.
         */
        @Override
        public void onPermissionsDenied() {
        }

        @Override
        public void onPermissionsAllGranted() {
        }

        /**
         * A permission was refused with "don't ask again", so asking shows nothing any more.
         */
        public void onPermissionsDeniedAgain() {
        }
    }

    /**
     * Set on each outgoing request; continueProcessPermission needs it to ask about the rationale
     * and to show the hint toast.
     */
    private Activity mActivity;
    /**
     * Non-null only while an answer is awaited.
     */
    private PermissionCallback mCallback;
    /**
     * Replaced on every outgoing request, with null when no hint was given; destroy leaves it as
     * it is.
     */
    private String mDeniedHint;

    public boolean hasCameraPermission(Context context) {
        return hasAll(context, CAMERA);
    }

    public boolean hasStoragePermission(Context context) {
        return hasAll(context, STORAGE);
    }

    public boolean hasAudioPermission(Context context) {
        return hasAll(context, AUDIO);
    }

    public boolean hasLocationPermission(Context context) {
        return hasAll(context, LOCATION);
    }

    public boolean hasContactsPermission(Context context) {
        return hasAll(context, CONTACTS);
    }

    public void checkAndRequestCameraPermission(Context context, PermissionCallback callback) {
        check(context, null, CAMERA, callback, null);
    }

    public void checkAndRequestCameraPermission(Context context, PermissionCallback callback, String deniedHint) {
        check(context, null, CAMERA, callback, deniedHint);
    }

    /**
     * If the fragment is not attached, getActivity gives null, and check then returns without
     * calling the callback.
     */
    public void checkAndRequestCameraPermission(Fragment fragment, PermissionCallback callback) {
        check(fragment.getActivity(), fragment, CAMERA, callback, null);
    }

    public void checkAndRequestStoragePermission(Context context, PermissionCallback callback, String deniedHint) {
        check(context, null, STORAGE, callback, deniedHint);
    }

    public void checkAndRequestAudioPermission(Context context, PermissionCallback callback, String deniedHint) {
        check(context, null, AUDIO, callback, deniedHint);
    }

    public void checkAndRequestLocationPermission(Context context, PermissionCallback callback) {
        check(context, null, LOCATION, callback, null);
    }

    public void checkAndRequestLocationPermission(Context context, PermissionCallback callback, String deniedHint) {
        check(context, null, LOCATION, callback, deniedHint);
    }

    public void checkAndRequestReadContactsPermission(Context context, PermissionCallback callback) {
        check(context, null, CONTACTS, callback, null);
    }

    public void checkAndRequestReadContactsPermission(Context context, PermissionCallback callback, String deniedHint) {
        check(context, null, CONTACTS, callback, deniedHint);
    }

    /**
     * A null context counts as not held; an empty group would count as held.
     */
    private static boolean hasAll(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void check(Context context, Fragment fragment, String[] permissions, PermissionCallback callback,
                       String deniedHint) {
        // With no context or no callback nothing happens, and no callback method is ever called.
        if (context == null || callback == null) {
            return;
        }
        // Both granted callbacks run synchronously, in this order, before check returns.
        if (hasAll(context, permissions)) {
            callback.onPermissionsGranted();
            callback.onPermissionsAllGranted();
            return;
        }
        // Only an Activity can show the system dialog, so any other context is reported denied
        // without asking.
        if (!(context instanceof Activity)) {
            callback.onPermissionsDenied();
            return;
        }
        // Only the permissions not yet held are asked for; with write storage held but read not,
        // the request holds read storage alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        mActivity = (Activity) context;
        mCallback = callback;
        mDeniedHint = deniedHint;
        String[] request = missing.toArray(new String[0]);
        if (fragment != null) {
            fragment.requestPermissions(request, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(mActivity, request, REQUEST_CODE);
        }
    }

    /**
     * Hands the system's answer to the pending callback. Answers to other requests are ignored.
     */
    public void continueProcessPermission(int requestCode, String[] permissions, int[] grantResults) {
        // Also ignores an answer that arrives after the callback was consumed or destroy ran.
        if (requestCode != REQUEST_CODE || mCallback == null) {
            return;
        }
        // Cleared before any callback runs, so a callback may start a new check and a repeated
        // answer finds nothing pending.
        PermissionCallback callback = mCallback;
        mCallback = null;
        // An empty result array (the request was cut short) counts as not granted.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        boolean deniedForever = false;
        if (grantResults != null) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    // After a refusal, a false rationale answer means the system will no longer
                    // show the dialog. For example, read storage refused with no rationale sets
                    // deniedForever.
                    if (mActivity != null && i < permissions.length
                            && !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                        deniedForever = true;
                    }
                }
            }
        }
        if (allGranted) {
            callback.onPermissionsGranted();
            callback.onPermissionsAllGranted();
            return;
        }
        // Every refusal calls onPermissionsDenied; a plain PermissionCallback hears nothing
        // further and gets no toast.
        callback.onPermissionsDenied();
        if (deniedForever && callback instanceof PermissionCallbackNew) {
            ((PermissionCallbackNew) callback).onPermissionsDeniedAgain();
            // The toast appears only when a hint was passed to the request and an activity is
            // still held.
            if (!TextUtils.isEmpty(mDeniedHint) && mActivity != null) {
                Toast.makeText(mActivity, mDeniedHint, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Drops the references to the owner and the pending callback.
     */
    public void destroy() {
        mActivity = null;
        mCallback = null;
    }
}
