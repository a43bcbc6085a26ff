/*
 * Abstract video encoder that turns a raw frame into encoded bytes and exposes MediaCodec buffer
 * metadata.
 */
package com.fennolin.podcall.codec.video;

import android.media.MediaCodec;

public abstract class VideoEncoder extends VideoCodec {
   public abstract byte[] encode(byte[] input);

   public abstract MediaCodec.BufferInfo getBufferInfo();

}
