/*
 * Runs the device's legacy camera for a call and passes each preview frame to the callback. The
 * Builder collects the preview view, size, frame rate, colour format and callback, and the
 * constructor registers the manager on the view's surface holder. startCamera opens the first
 * camera of the current facing, applies the settings and previews into the holder. switchCamera
 * flips the facing and restarts a running camera, and losing the surface stops it. Start, stop and
 * switch are synchronized on the instance, so they never interleave.
 */
package com.fennolin.podcall.camera;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The local camera of a call: previews on the given SurfaceView, with the call's size, frame rate
 * and colour format, and hands every preview frame to its callback.
 */
@SuppressWarnings("deprecation")
public class LocalCameraManger implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final SurfaceView preview;
    private final int width, height, frameRate, colorFormat;
    private final LocalCameraCallback callback;
    /**
     * Starts at the back camera and survives stop and start, so a restart reopens the side chosen
     * last.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Null while no camera is open; startCamera, stopCamera and switchCamera decide what to do by
     * this field alone.
     */
    private Camera camera;

    private LocalCameraManger(Builder builder) {
        preview = builder.preview;
        width = builder.width;
        height = builder.height;
        frameRate = builder.frameRate;
        colorFormat = builder.colorFormat;
        callback = builder.callback;
        // From here on, surface events reach this object. Every path calls the callback unchecked,
        // so the builder must be given one.
        preview.getHolder().addCallback(this);
    }

    public synchronized void startCamera() {
        // A second start while a camera is open does nothing, so the same device is never opened
        // twice.
        if (camera != null)
            return;
        int cameraId = findCamera(facing);
        if (cameraId < 0) {
            callback.onError("No camera facing " + facing);
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(width, height);
            parameters.setPreviewFrameRate(frameRate);
            parameters.setPreviewFormat(colorFormat);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(preview.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
            callback.onEvent("Camera " + cameraId + " started");
        } catch (IOException | RuntimeException e) {
            // Undoes a partly finished open and clears the field, so a later startCamera can try
            // again.
            releaseCamera();
            callback.onError("Starting camera failed " + e.getMessage());
        }
    }

    public synchronized void stopCamera() {
        if (camera != null) {
            releaseCamera();
            callback.onEvent("Camera stopped");
        }
    }

    /**
     * Moves between the back and the front camera; a previewing camera goes on previewing.
     */
    public synchronized void switchCamera() {
        int other = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The other side is checked before facing changes, so on a one-camera device both the
        // facing and a running preview stay as they were.
        if (findCamera(other) < 0) {
            callback.onError("No camera facing " + other);
            return;
        }
        facing = other;
        if (camera != null) {
            // releaseCamera clears the field first; otherwise startCamera's guard would return at
            // once.
            releaseCamera();
            startCamera();
        }
    }

    /**
     * Scans ids 0 to n-1 and returns the first with the wanted facing; with back at 0 and front at
     * 1, FRONT gives 1, and -1 means none.
     */
    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing)
                return id;
        }
        return -1;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The frame callback is detached first, so no frame arrives for a stopped camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Hands the buffer on as the camera filled it, in the preview format that was set.
        callback.onPreviewFrame(data);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        callback.onCameraPreviewSurfaceCreated();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera cannot preview once its display surface is gone, so it is stopped and
        // released.
        stopCamera();
    }

    public static class Builder {
        private final SurfaceView preview;
        private final int width, height;
        /**
         * Defaults of 30 fps and NV21, kept unless the setters replace them.
         */
        private int frameRate = 30;
        private int colorFormat = ImageFormat.NV21;
        private LocalCameraCallback callback;

        public Builder(SurfaceView preview, int width, int height) {
            this.preview = preview;
            this.width = width;
            this.height = height;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder setCallback(LocalCameraCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setColorFormat(int colorFormat) {
            this.colorFormat = colorFormat;
            return this;
        }

        public LocalCameraManger build() {
            return new LocalCameraManger(this);
        }
    }
}
