/*
 * Static helpers around the CAMERA and RECORD_AUDIO runtime permissions: a boolean test, a test
 * that throws, and a request for both permissions in one round.
 */
package com.fennolin.podcall.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class CallPermissionHandler {
    public static final int CALL_PERMISSION_DEFAULT_REQUEST_CODE = 101010;

    /**
     * True when either permission is missing, so false means both are granted.
     */
    public static boolean needCameraAndRecordPermission(Context mContext) {
        return (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
                ;
    }

    public static void checkCameraAndRecordPermission(Context mContext) throws SecurityException {
        // Throws whenever either is missing; the message names both permissions even if only one
        // is absent.
        if (!(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            throw new SecurityException("need permissions! " + android.Manifest.permission.CAMERA + " " + android.Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * The outcome reaches the activity's onRequestPermissionsResult with this requestCode, so pick
     * one the activity can tell apart from its other requests.
     */
    public static void requestPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},
                requestCode);
    }

    /**
     * Same request using CALL_PERMISSION_DEFAULT_REQUEST_CODE (101010).
     */
    public static void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},
                CALL_PERMISSION_DEFAULT_REQUEST_CODE);
    }

}
