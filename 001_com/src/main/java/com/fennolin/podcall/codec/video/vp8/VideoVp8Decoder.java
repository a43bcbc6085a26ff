/*
 * Decodes VP8 video onto a Surface through a MediaCodec owned by a background Worker thread.
 * start() must be called first, because it creates and runs the Worker. Until then every
 * configure, decode and config call is dropped, since mWorker is null. configure creates the codec
 * by name and starts it. After that, the sample methods copy data into input buffers on the
 * caller's thread, while Worker.run drains output buffers and renders them. stop() clears the
 * running flag, and the loop's finally block then stops and releases the codec. Failures are
 * reported through the optional IDecoderCallback.
 */
package com.fennolin.podcall.codec.video.vp8;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.fennolin.podcall.codec.video.VideoDecoder;
import com.fennolin.podcall.util.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoVp8Decoder extends VideoDecoder {
    /**
     * Used as the MediaFormat mime type, so it has to match what the codec created from
     * VPX_DECODER_NAME accepts.
     */
    private static final String VP8_MIME = "video/x-vnd.on2.vp8";
    private static final String VPX_DECODER_NAME = "OMX.google.vp8.decoder";
    /**
     * Null before start() and after stop(). Each public delegate checks it, so calls made while it
     * is null do nothing.
     */
    Worker mWorker;
    /**
     * Set only by the callback-taking configure. It is read from both the caller's thread and the
     * Worker thread, and may stay null, in which case failures are only logged.
     */
    private IDecoderCallback callback;

    @Override
    public void release() {
        if (mWorker != null)
            try {
                stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void decode(byte[] bytes, long time, int flags, int size) {
        // Queues the sample from buffer offset 0, passing the caller's flags.
        decodeSample(bytes, 0, size, time, flags);
    }

    @Override
    public void configWithKeyFrame(byte[] bytes, long time, int flags, int size) {
        configWithSample(bytes, 0, size, time, flags);
    }

    @Override
    public void decode(byte[] bytes) {
        // Uses the Worker's simplest input path, which sends the whole array with timestamp 0 and
        // no callback on dequeue errors.
        if (mWorker != null)
            mWorker.decode(bytes);
    }

    @Override
    public boolean isConfigured() {
        // True once a codec has been created, configured and started.
        return mWorker != null && mWorker.mConfigured;
    }

    @Override
    public boolean isConfiguredWithKeyFrame() {
        // True after configWithSample has queued a sample successfully. It becomes false again
        // when an output dequeue fails.
        return mWorker != null && mWorker.isKeyFrameUsed();
    }

    public void decode(byte[] data, int offset, int size, long t) {
        // Same as decodeSample with flags 0.
        decodeSample(data, offset, size, t, 0);
    }

    public void decodeSample(byte[] data, int offset, int size, long t, int flags) {
        if (mWorker != null)
            mWorker.decodeSample(data, offset, size, t, flags);
    }

    public void configWithSample(byte[] data, int offset, int size, long t, int flags) {
        if (mWorker != null)
            mWorker.configWithSample(data, offset, size, t, flags);
    }

    public void configure(Surface surf, int width, int height) {
        if (mWorker != null)
            mWorker.configure(surf, width, height);
    }

    public void configure(IDecoderCallback callback, Surface surf, int width, int height) {
        // The callback is stored even when no Worker exists yet, although the configure itself is
        // dropped in that case.
        this.callback = callback;
        if (mWorker != null)
            mWorker.configure(surf, width, height);
    }

    public void start() {
        // Calling start twice with a live Worker does nothing. After stop() a fresh Worker is
        // made, because a Thread cannot be started again, and it needs its own configure.
        if (mWorker == null) {
            mWorker = new Worker();
            mWorker.setRunning(true);
            mWorker.start();
        }
    }

    public void stop() {
        // Does not join the thread. The loop can sit in a dequeue for up to mTimeoutUs before it
        // sees the flag and releases the codec. Meanwhile new calls are ignored, because mWorker
        // is already null.
        if (mWorker != null) {
            mWorker.setRunning(false);
            mWorker = null;
        }
    }

    public interface IDecoderCallback {
        void needFallbackKeyFrame();
        void onDecoderConfigurationFailed(String msg);
    }

    /**
     * Owns the MediaCodec. Input is queued from callers' threads, while output is drained only in
     * run(), so the volatile flags below are shared between the two.
     */
    class Worker extends Thread {
        MediaCodec decoder;
        volatile boolean mRunning;

        volatile boolean mConfigured;
        volatile boolean usedKeyFrame;
        /**
         * One second in microseconds. It bounds each input and output dequeue, and after a failed
         * output dequeue it is divided by 1000 to give a 1000 ms sleep.
         */
        long mTimeoutUs = 1000000;

        public Worker() {
        }

        public void setRunning(boolean run) {

            mRunning = run;
        }

        public boolean isKeyFrameUsed() {

            return usedKeyFrame;
        }

        public void configure(Surface surf, int width, int height) {
            // A second configure throws here and lands in the catch, which reports it through the
            // callback. The existing codec is left alone, because mConfigured is already true.
            try {
                if (mConfigured) {
                    throw new IllegalStateException("Decoder is already configured");

                }
                MediaFormat format = MediaFormat.createVideoFormat(VP8_MIME, width, height);
                try {
                    decoder = MediaCodec.createByCodecName(VPX_DECODER_NAME);

                } catch (IOException e) {
                    throw new RuntimeException("Failed to create codec", e);
                }
                // Output goes straight to the Surface. A null crypto and flags 0 configure a
                // decoder, not an encoder.
                decoder.configure(format, surf, null, 0);
                decoder.start();

                // Set only after start() succeeds. The run loop and the input methods read this
                // flag before touching the decoder.
                mConfigured = true;
            } catch (RuntimeException ex) {
                ex.printStackTrace();
                // A codec that was made but not configured and started is released here, since
                // the render loop releases only a configured one.
                if (decoder != null && !mConfigured) {
                    decoder.release();
                    decoder = null;
                }
                if (callback != null)
                    callback.onDecoderConfigurationFailed(ex.getMessage());
            }
        }

        public void decodeSample(byte[] data, int offset, int size, long t, int flags) {
            // Samples arriving before configure, or after stop, are silently discarded.
            if (mConfigured && mRunning) {

                // Get input buffer index
                ByteBuffer[] inputBuffers = null;
                ByteBuffer inputBuffer = null;
                int index = 0;
                try {
                    // Blocks for up to one second. A negative index, meaning the timeout passed
                    // with no free buffer, skips the sample without notifying anyone.
                    index = decoder.dequeueInputBuffer(mTimeoutUs);
                } catch (Exception ec) {
                    ec.printStackTrace();
                    if (callback != null)
                        callback.needFallbackKeyFrame();
                    return;
                }

                if (index >= 0) {
                    // Before Lollipop the buffer array has to be fetched and the buffer cleared by
                    // hand. getInputBuffer already returns a cleared buffer.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffers = decoder.getInputBuffers();
                        inputBuffer = inputBuffers[index];
                        inputBuffer.clear();
                    } else {
                        inputBuffer = decoder.getInputBuffer(index);
                    }

                    if (inputBuffer != null) {
                        // Copies the whole array to the buffer start. The offset and size given to
                        // queueInputBuffer then mark the valid range of that buffer; for example,
                        // offset 0 and size equal to the array length queue all of it.
                        inputBuffer.put(data);

                        try {
                            decoder.queueInputBuffer(index, offset, size,
                                    t, flags);
                        } catch (Exception exBuf) {
                            exBuf.printStackTrace();
                            Logger.showError("Decoder Error in queueing input buffer");
                            if (callback != null)
                                callback.needFallbackKeyFrame();
                        }

                    }

                }
            }
        }

        /**
         * Works like decodeSample, but a successful queue also marks the decoder as fed with a key
         * frame.
         */
        public void configWithSample(byte[] data, int offset, int size, long t, int flags) {
            if (mConfigured && mRunning) {

                // Get input buffer index
                ByteBuffer[] inputBuffers = null;
                ByteBuffer inputBuffer = null;
                int index = 0;
                try {
                    index = decoder.dequeueInputBuffer(mTimeoutUs);
                } catch (Exception ec) {
                    ec.printStackTrace();
                    if (callback != null)
                        callback.needFallbackKeyFrame();
                    return;
                }

                if (index >= 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffers = decoder.getInputBuffers();
                        inputBuffer = inputBuffers[index];
                        inputBuffer.clear();
                    } else {
                        inputBuffer = decoder.getInputBuffer(index);
                    }

                    if (inputBuffer != null) {
                        inputBuffer.put(data);


                        try {
                            decoder.queueInputBuffer(index, offset, size,
                                    t, flags);

                            usedKeyFrame = true;
                        } catch (Exception exBuf) {
                            exBuf.printStackTrace();
                            Logger.showError("Decoder Error in queueing input buffer");
                            if (callback != null)
                                callback.needFallbackKeyFrame();
                        }

                    }

                }
            }
        }

        public void decode(byte[] data) {
            // Unlike the other input paths, an exception from queueInputBuffer is not caught here
            // and propagates to the caller.
            if (mConfigured && mRunning) {

                // Get input buffer index
                ByteBuffer[] inputBuffers = null;
                ByteBuffer inputBuffer = null;
                int index = 0;
                try {
                    index = decoder.dequeueInputBuffer(mTimeoutUs);
                } catch (Exception ec) {
                    ec.printStackTrace();
                    return;
                }
                if (index >= 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        inputBuffers = decoder.getInputBuffers();
                        inputBuffer = inputBuffers[index];
                        inputBuffer.clear();
                    } else {
                        inputBuffer = decoder.getInputBuffer(index);
                    }

                    if (inputBuffer != null) {
                        inputBuffer.put(data);
                        decoder.queueInputBuffer(index, 0, data.length, 0, 0);
                    }

                }
            }
        }

        private long getPresentationTimeUs() {
            // Converts the monotonic nanosecond clock to microseconds; for example, 5,000,000,000
            // ns gives 5,000,000 µs.
            return System.nanoTime() / 1000L;
        }

        @Override
        public void run() {
            try {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                int outputIndex;
                // Keeps running until stop() clears mRunning or an end-of-stream buffer arrives.
                while (mRunning) {

                    if (mConfigured) {


                        outputIndex = 0;
                        try {
                            // Negative results, such as the try-again timeout or a format or
                            // buffers change, fall through both branches, and the loop simply
                            // dequeues again.
                            outputIndex = decoder.dequeueOutputBuffer(bufferInfo, mTimeoutUs);
                        } catch (Exception exDeq) {
                            exDeq.printStackTrace();
                            Logger.showError("Decoder dequeueOutputBuffer error " + exDeq.getMessage());
                            // Makes isConfiguredWithKeyFrame report false until the next
                            // configWithSample succeeds. The callback is also asked for a key
                            // frame.
                            usedKeyFrame = false;
                            if (callback != null)
                                callback.needFallbackKeyFrame();
                            // The next try waits as long as a dequeue may, so a codec that fails
                            // at every dequeue does not spin the loop.
                            try {
                                Thread.sleep(mTimeoutUs / 1000);
                            } catch (InterruptedException ie) {

                            }
                            continue;
                        }

                        if (outputIndex >= 0) {


                            // Passing true renders the frame to the configured Surface and hands
                            // the buffer back to the codec.
                            decoder.releaseOutputBuffer(outputIndex, true);

                            // All decoded frames have been rendered, we can stop playing now
                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                                break;
                            }
                        }


                    } else {
                        try {
                            // Polls every 10 ms while waiting for configure to succeed.
                            Thread.sleep(10);
                        } catch (InterruptedException ie) {

                        }
                    }
                }
            } finally {
                try {
                    // Only a configured codec is stopped and released here. One that failed during
                    // configure was already released there.
                    if (mConfigured) {
                        decoder.stop();
                        decoder.release();
                    }
                } catch (Exception ec) {
                    ec.printStackTrace();
                }

            }
        }
    }


}
