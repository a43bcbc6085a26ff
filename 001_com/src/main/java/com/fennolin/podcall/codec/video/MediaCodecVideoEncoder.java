/*
 * Encodes camera frames with a MediaCodec encoder and drains its output on the caller's thread.
 * The constructor configures and starts the codec at once, with semi-planar YUV420 input, the
 * given bitrate and frame rate, and a key frame every second. Each encode call queues one frame,
 * converting its chroma order, then drains all output that is ready. Codec config goes to
 * onReceiveSPSPPS, while frames go to onEncodedVideoFrame and into the returned array. release
 * stops and frees the codec, after which MediaCodec rejects further calls.
 */
package com.fennolin.podcall.codec.video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.fennolin.podcall.codec.video.h264.IH264VideoCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Encodes the camera's NV21 frames with the device's MediaCodec encoder of the given type (VP8 or
 * H264). Codec config (H264's SPS/PPS) goes to onReceiveSPSPPS, each encoded frame to
 * onEncodedVideoFrame.
 */
public class MediaCodecVideoEncoder extends VideoEncoder {
    /**
     * 10 ms, the longest wait for the first input and output buffers of a call.
     */
    private static final long TIMEOUT_US = 10000;
    private final MediaCodec codec;
    private final IH264VideoCodec callback;
    private final int width, height, fps;
    /**
     * BufferInfo of the latest output buffer; null until the codec produces one.
     */
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Number of frames queued so far, from which presentation times are made.
     */
    private long frameCount;

    public MediaCodecVideoEncoder(String mime, int width, int height, int fps, int bitrate, IH264VideoCodec callback) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.callback = callback;
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, fps);
        // The interval is in seconds, so 1 asks for one key frame per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        try {
            codec = MediaCodec.createEncoderByType(mime);
        } catch (IOException e) {
            // The checked IOException is wrapped, so constructing the encoder fails with an
            // unchecked exception.
            throw new IllegalStateException("No encoder for " + mime, e);
        }
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        codec.start();
    }

    @Override
    public synchronized byte[] encode(byte[] input) {
        // With no free input buffer after 10 ms, this frame is dropped, but ready output is still
        // drained below.
        int inputIndex = codec.dequeueInputBuffer(TIMEOUT_US);
        if (inputIndex >= 0) {
            ByteBuffer buffer = codec.getInputBuffer(inputIndex);
            buffer.clear();
            // The copy is bounded by both the frame and the buffer; any bytes past the buffer's
            // room are dropped.
            int size = Math.min(input.length, buffer.remaining());
            // NV21 holds its chroma as V,U pairs; the encoder takes U,V (NV12)
            int ySize = Math.min(width * height, size);
            buffer.put(input, 0, ySize);
            // i + 1 < size stops before an odd trailing byte, which is not copied.
            for (int i = ySize; i + 1 < size; i += 2) {
                buffer.put(input[i + 1]);
                buffer.put(input[i]);
            }
            // Time is frameCount * 1000000 / fps µs: at 30 fps the third frame (count 2) gets
            // 66666. Math.max keeps fps 0 from dividing by zero.
            codec.queueInputBuffer(inputIndex, 0, size, frameCount++ * 1000000L / Math.max(fps, 1), 0);
        }
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int outputIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
        // Only the first dequeue waits up to the timeout; the loop's later dequeues use 0, so
        // draining never blocks.
        while (outputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                onFormatChanged(codec.getOutputFormat());
            } else if (outputIndex >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(outputIndex);
                // The bytes are copied out before release, because the codec reuses the buffer
                // afterwards.
                byte[] data = new byte[info.size];
                buffer.position(info.offset);
                buffer.get(data);
                codec.releaseOutputBuffer(outputIndex, false);
                // A fresh BufferInfo is made after each buffer, so the stored object is not
                // overwritten by the next dequeue.
                bufferInfo = info;
                // Config buffers go only to onReceiveSPSPPS and are left out of the returned
                // array.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    callback.onReceiveSPSPPS(data, info);
                } else {
                    encoded.write(data, 0, data.length);
                    callback.onEncodedVideoFrame(data, info);
                }
                info = new MediaCodec.BufferInfo();
            }
            outputIndex = codec.dequeueOutputBuffer(info, 0);
        }
        return encoded.toByteArray();
    }

    /**
     * H264 encoders also give their SPS (csd-0) and PPS (csd-1) with the output format.
     */
    private void onFormatChanged(MediaFormat format) {
        // A format without csd-0 reports nothing.
        if (!format.containsKey("csd-0"))
            return;
        ByteArrayOutputStream spsPps = new ByteArrayOutputStream();
        // SPS and then PPS are joined in that order; a 12-byte SPS and a 4-byte PPS give one
        // 16-byte array.
        for (String key : new String[]{"csd-0", "csd-1"}) {
            if (format.containsKey(key)) {
                ByteBuffer csd = format.getByteBuffer(key);
                byte[] bytes = new byte[csd.remaining()];
                // duplicate() reads the bytes without moving the position of the format's own
                // buffer.
                csd.duplicate().get(bytes);
                spsPps.write(bytes, 0, bytes.length);
            }
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Offset 0, time 0 and the config flag, marked like the in-band config buffers handled
        // above.
        info.set(0, spsPps.size(), 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
        callback.onReceiveSPSPPS(spsPps.toByteArray(), info);
    }

    @Override
    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }

    @Override
    public synchronized void release() {
        try {
            // stop throws IllegalStateException on a codec that is already stopped; release still
            // runs after it.
            codec.stop();
        } catch (IllegalStateException e) {
            // stopped already
        }
        codec.release();
    }
}
