/*
 * Checks that CallPermissionHandler treats CAMERA and RECORD_AUDIO as one pair. It reports a need,
 * and throws SecurityException, unless both are granted. Its request calls ask for both
 * permissions, either with the default request code or with the one given. Permissions are granted
 * and denied through the Robolectric shadow of the application.
 */
package com.fennolin.podcall.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CallPermissionHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Even when one permission is granted, the exception message must name both permissions.
     */
    private void assertRefused() {
        assertTrue(CallPermissionHandler.needCameraAndRecordPermission(app));
        try {
            CallPermissionHandler.checkCameraAndRecordPermission(app);
            fail("no SecurityException");
        } catch (SecurityException e) {
            assertTrue(e.getMessage().contains(Manifest.permission.CAMERA));
            assertTrue(e.getMessage().contains(Manifest.permission.RECORD_AUDIO));
        }
    }

    @Test
    public void bothPermissionsAreNeeded() {
        assertRefused();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertRefused();
        // Camera is revoked again so that only RECORD_AUDIO is granted for the next check.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertRefused();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertFalse(CallPermissionHandler.needCameraAndRecordPermission(app));
        // With both granted, the check must return without throwing.
        CallPermissionHandler.checkCameraAndRecordPermission(app);
    }

    @Test
    public void requestAsksForBoth() {
        // A set-up Activity is needed because the request goes through it, and its shadow records
        // the last request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

        CallPermissionHandler.requestPermission(activity);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(both, request.requestedPermissions);
        assertEquals(CallPermissionHandler.CALL_PERMISSION_DEFAULT_REQUEST_CODE, request.requestCode);

        // Passing a code, here 7, replaces the default request code while the permission list
        // stays the same.
        CallPermissionHandler.requestPermission(activity, 7);
        request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(both, request.requestedPermissions);
        assertEquals(7, request.requestCode);
    }
}
