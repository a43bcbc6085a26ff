/*
 * Int constants that pick the video codec, checked by source-only annotation: H264 is 0, VP8 is 1.
 */
package com.fennolin.podcall.codec.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoCodecType {
    int VIDEO_CODEC_H264 = 0, VIDEO_CODEC_VP8 = 1  ;
}
