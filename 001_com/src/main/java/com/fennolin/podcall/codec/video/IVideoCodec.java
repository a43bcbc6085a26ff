/*
 * Callback that receives an encoded video frame together with its MediaCodec BufferInfo.
 */
package com.fennolin.podcall.codec.video;

import android.media.MediaCodec;

public interface IVideoCodec {
    void onEncodedVideoFrame(byte[] frameBuffer, MediaCodec.BufferInfo outputBufferIn);
}
