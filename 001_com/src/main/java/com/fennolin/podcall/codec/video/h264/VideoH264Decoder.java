/*
 * Decodes H264 into a Surface with MediaCodec, creating the codec only when configure supplies the
 * SPS/PPS. Until then, and after a failed configure or a release, codec is null and decode drops
 * its input. configWithKeyFrame decodes a first frame and records whether a codec was there to
 * take it. Every method is synchronized, so configuring, decoding and releasing never interleave.
 */
package com.fennolin.podcall.codec.video.h264;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.fennolin.podcall.codec.video.VideoDecoder;
import com.fennolin.podcall.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H264 decoder that renders to a Surface. It works once configure has given it the encoder's
 * SPS/PPS.
 */
public class VideoH264Decoder extends VideoDecoder {
    private static final String H264_MIME = "video/avc";
    private static final long TIMEOUT_US = 10000;
    private MediaCodec codec;
    /**
     * True only after configWithKeyFrame found a codec; release resets it.
     */
    private boolean configuredWithKeyFrame;

    @Override
    public synchronized void configure(Surface surface, int width, int height, byte[] csd0, int offset, int size, int fps, int bitrate) {
        // Reconfiguring frees the previous codec first.
        release();
        MediaFormat format = MediaFormat.createVideoFormat(H264_MIME, width, height);
        // The caller's array is wrapped, not copied: bytes offset to offset + size become csd-0.
        format.setByteBuffer("csd-0", ByteBuffer.wrap(csd0, offset, size));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        try {
            codec = MediaCodec.createDecoderByType(H264_MIME);
            codec.configure(format, surface, null, 0);
            codec.start();
        } catch (IOException | RuntimeException e) {
            Logger.showError("H264 decoder configuration failed " + e.getMessage());
            // A failed setup leaves codec null, so isConfigured is false and decode does nothing.
            codec = null;
        }
    }

    @Override
    public synchronized void decode(byte[] encodedData, long timestamp, int flags, int size) {
        if (codec == null)
            return;
        int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(inputIndex);
            buffer.clear();
            // A frame larger than the input buffer is cut to the buffer's size.
            size = Math.min(size, buffer.remaining());
            buffer.put(encodedData, 0, size);
            codec.queueInputBuffer(inputIndex, 0, size, timestamp, flags);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        while (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputIndex >= 0)
                codec.releaseOutputBuffer(outputIndex, true);
            outputIndex = codec.dequeueOutputBuffer(info, 0);
        }
    }

    @Override
    public synchronized void configWithKeyFrame(byte[] sampleFrameData, long presentationTimeUs, int flags, int size) {
        decode(sampleFrameData, presentationTimeUs, flags, size);
        configuredWithKeyFrame = codec != null;
    }

    @Override
    public synchronized boolean isConfigured() {
        return codec != null;
    }

    @Override
    public synchronized boolean isConfiguredWithKeyFrame() {
        return configuredWithKeyFrame;
    }

    @Override
    public synchronized void release() {
        if (codec != null) {
            // The codec is stopped before it is released, and both flags fall back to
            // unconfigured.
            codec.stop();
            codec.release();
            codec = null;
            configuredWithKeyFrame = false;
        }
    }
}
