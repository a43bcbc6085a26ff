/*
 * Abstract video decoder whose subclasses implement frame decoding, key-frame setup and the two
 * configured-state queries; the single-argument decode and configure do nothing unless overridden.
 */
package com.fennolin.podcall.codec.video;

import android.view.Surface;

public abstract class VideoDecoder extends VideoCodec {



    public abstract void decode(byte[] encodedData, long timestamp, int flags, int size);

    public abstract void configWithKeyFrame(byte[] sampleFrameData, long presentationTimeUs, int flags, int size);

    public abstract boolean isConfigured();

    public abstract boolean isConfiguredWithKeyFrame();



    public void decode(byte[] encodedData) {

    }

    /**
     * This base version ignores all its arguments, so a decoder that needs setup must override it.
     */
    public void configure(Surface surface, int width, int height, byte[] csd0, int offset, int size, int fps,int bitrate) {
    }
}
