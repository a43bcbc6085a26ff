/*
 * Extends the video codec contract with onReceiveSPSPPS, which takes sample bytes together with
 * their MediaCodec buffer info.
 */
package com.fennolin.podcall.codec.video.h264;

import android.media.MediaCodec;

import com.fennolin.podcall.codec.video.IVideoCodec;

public interface IH264VideoCodec extends IVideoCodec {
    public void onReceiveSPSPPS(byte[] samples, MediaCodec.BufferInfo bufferInfo);
}
