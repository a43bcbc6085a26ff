package com.fennolin.podcall.codec;

import com.fennolin.podcall.codec.video.CodecManger;
import com.fennolin.podcall.codec.video.MediaCodecVideoEncoder;
import com.fennolin.podcall.codec.video.RemoteRenderer;
import com.fennolin.podcall.codec.video.VideoCodecType;
import com.fennolin.podcall.codec.video.VideoDecoder;
import com.fennolin.podcall.codec.video.VideoEncoder;
import com.fennolin.podcall.codec.video.h264.IH264VideoCodec;
import com.fennolin.podcall.codec.video.h264.VideoH264Decoder;
import com.fennolin.podcall.codec.video.vp8.VideoVp8Decoder;
import com.fennolin.podcall.model.VideoCallParam;

/**
 * Makes the encoder of the local camera and the decoder of each remote topic, by the call's codec
 * type: H264, or VP8, the default.
 */
public class VideoCodecFactory {
    public static final String H264_MIME = "video/avc";
    public static final String VP8_MIME = "video/x-vnd.on2.vp8";

    public static VideoEncoder createEncoder(VideoCallParam param, IH264VideoCodec callback) {
        // Any type other than H264 gets VP8.
        String mime = param.getVideoCodecType() == VideoCodecType.VIDEO_CODEC_H264 ? H264_MIME : VP8_MIME;
        return new MediaCodecVideoEncoder(mime, param.getWidth(), param.getHeight(), param.getFps(), param.getBitrate(), callback);
    }

    /**
     * An H264 decoder is configured later, by the manager, once the encoder's SPS/PPS has come.
     */
    public static VideoDecoder createDecoder(VideoCallParam param, RemoteRenderer renderer, CodecManger manger) {
        // Returned unstarted and unconfigured: until configure comes, isConfigured is false and
        // decode drops every frame.
        if (param.getVideoCodecType() == VideoCodecType.VIDEO_CODEC_H264)
            return new VideoH264Decoder();
        VideoVp8Decoder decoder = new VideoVp8Decoder();
        // VP8 needs no codec config, so this decoder is started and put on the renderer's surface
        // at once.
        decoder.start();
        decoder.configure(manger, renderer.getSurface(), param.getWidth(), param.getHeight());
        return decoder;
    }
}
