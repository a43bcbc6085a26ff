/*
 * Carries the local camera and encoder settings for a video call: capture width and height, frame
 * rate, an int codec type, bitrate and the preview view. The Builder takes the preview first and
 * starts from preset values, and build hands them to a package-private constructor; the result has
 * only getters.
 */
package com.fennolin.podcall.model;

import com.fennolin.podcall.codec.video.VideoCodecType;
import com.fennolin.podcall.view.CallPartnerView;

public class VideoCallParam {
    private int width, height, fps, videoCodecType, bitrate;
    private CallPartnerView cameraPreview;

    /**
     * Package-private, so code outside this package must go through Builder; camFPS, camWidth and
     * camHeight land in fps, width and height.
     */
    VideoCallParam(Builder builder) {

        fps = builder.camFPS;
        bitrate = builder.bitrate;
        width = builder.camWidth;
        height = builder.camHeight;
        videoCodecType = builder.videoCodecType;
        cameraPreview = builder.cameraPreview;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoCodecType() {
        return videoCodecType;
    }

    public int getBitrate() {
        return bitrate;
    }

    public CallPartnerView getCameraPreview() {
        return cameraPreview;
    }

    /**
     * Defaults: 176x144 at 30 fps, VP8, bitrate 90000; setters apply no range checks.
     */
    public static class Builder {
        private CallPartnerView cameraPreview = null;
        private int camWidth = 176, camHeight = 144, camFPS = 30, videoCodecType = VideoCodecType.VIDEO_CODEC_VP8, bitrate = 90000;

        /**
         * The preview is stored as given, null included; no check is made here.
         */
        public Builder(CallPartnerView cameraPreview) {
            this.cameraPreview = cameraPreview;
        }

        public Builder setCamWidth(int camWidth) {
            this.camWidth = camWidth;
            return this;
        }

        public Builder setCamHeight(int camHeight) {
            this.camHeight = camHeight;
            return this;
        }

        public Builder setCamFPS(int camFPS) {
            this.camFPS = camFPS;
            return this;
        }

        /**
         * Expects one of the VideoCodecType int constants, but any int is accepted.
         */
        public Builder setVideoCodecType(int videoCodecType) {
            this.videoCodecType = videoCodecType;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoCallParam build() {
            return new VideoCallParam(this);
        }
    }
}
