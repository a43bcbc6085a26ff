package com.fennolin.podcall.camera;

import com.fennolin.podcall.PodCallback;

/**
 * Receives the local camera's preview frames, the news that its preview surface exists, and its
 * events and errors.
 */
public interface LocalCameraCallback extends PodCallback {

    /**
     * Gets each preview frame the camera hands over, in the call's colour format.
     */
    void onPreviewFrame(byte[] frame);

    void onCameraPreviewSurfaceCreated();
}
