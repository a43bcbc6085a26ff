package com.fennolin.podcall.codec.video;

/**
 * base class for all video codecs in Vc Sdk
 **/
public abstract class VideoCodec {
      /**release all resources holds by the codec**/
    public abstract void release();
}
