package com.fennolin.podcall.codec.video;

import android.media.MediaCodec;

import com.fennolin.podcall.codec.VideoCodecFactory;
import com.fennolin.podcall.codec.video.h264.IH264VideoCodec;
import com.fennolin.podcall.codec.video.vp8.VideoVp8Decoder;
import com.fennolin.podcall.model.VideoCallParam;
import com.fennolin.podcall.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Manages, controls encoder/decoders of the app
 *
 * @see IH264VideoCodec
 * @see VideoVp8Decoder.IDecoderCallback
 */
public class CodecManger implements IH264VideoCodec, VideoVp8Decoder.IDecoderCallback {

    /**
     * Stays null until a VP8 key frame or H264 SPS/PPS arrives; once set it is never cleared.
     */
    private FallbackFrame fallbackFrame;
    private VideoCallParam videoCallParam;
    private List<RemoteRenderer> remoteRendererList;
    private VideoEncoder encoder;
    private Map<String, VideoDecoder> topicToDecoderMap;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Only reset to false here, so once an H264 fallback is pending every decodeFor with a
     * configured decoder throws.
     */
    boolean usedKeyFrames = false;
    byte[] sampleFrame;

    /**
     * Needs a non-null renderer list, because generateDecoders iterates it without a null check.
     */
    public CodecManger(VideoCallParam callParam, List<RemoteRenderer> remoteRenderers) {
        videoCallParam = callParam;
        topicToDecoderMap = new HashMap<>();
        setRemoteRenderers(remoteRenderers);
        createVideoEncoder();
        generateDecoders();
    }

    /**
     * Leaves the encoder and renderer list null; call createVideoEncoder before encode and add
     * renderers before decoding.
     */
    public CodecManger(VideoCallParam videoCallParam) {
        this.videoCallParam = videoCallParam;
        topicToDecoderMap = new HashMap<>();
    }

    /**
     * sets the list of {@link RemoteRenderer}
     **/
    public void setRemoteRenderers(List<RemoteRenderer> remoteRenderers) {
        remoteRendererList = remoteRenderers;
    }

    /**
     * add new {@link RemoteRenderer} to the list of remote renderers
     **/
    public void addRemoteRenderer(RemoteRenderer remoteRenderer) {
        // The list is created lazily, since the short constructor leaves it null.
        if (remoteRendererList == null) {
            remoteRendererList = new ArrayList<>();
        }
        remoteRendererList.add(remoteRenderer);
    }

    /**
     * @return list of remote renderers that associate with incoming video stream
     **/
    private List<RemoteRenderer> getRemoteRenderersList() {
        return remoteRendererList;
    }

    /**
     * creates {@link VideoEncoder} by given params
     **/
    public void createVideoEncoder() {
        encoder = VideoCodecFactory.createEncoder(videoCallParam, this);
    }

    /**
     * creates {@link VideoDecoder} for present {@link RemoteRenderer} and appends new map object to {@link #topicToDecoderMap}
     * on Init when {@link CodecManger} was created by using ctor that takes {@link VideoCallParam} and list of {@link RemoteRenderer}
     **/
    public void generateDecoders() {
        // Throws NullPointerException if no renderer list was set.
        for (RemoteRenderer remote : getRemoteRenderersList()) {
            createVideoDecoder(remote);
        }
    }

    /**
     * Creates {@link VideoDecoder} for given {@link RemoteRenderer} and appends new map object to {@link #topicToDecoderMap}
     *
     * @param remote {@link RemoteRenderer} to be decoded
     **/
    private void createVideoDecoder(RemoteRenderer remote) {
        VideoDecoder decoder = VideoCodecFactory.createDecoder(videoCallParam, remote, this);
        // A second renderer with the same topic replaces the earlier decoder without releasing it.
        topicToDecoderMap.put(remote.getTopic(), decoder);
    }

    /**
     * add new {@link RemoteRenderer} with  new created {@link VideoDecoder} and apply configring on it and then appends to list of {@link #remoteRendererList}
     *
     * @param remoteRenderer {@link RemoteRenderer} to add
     **/
    public void addDecoder(RemoteRenderer remoteRenderer) {
        try {
            VideoDecoder newDecoder = VideoCodecFactory.createDecoder(videoCallParam, remoteRenderer, this);

            // A new H264 decoder can only be configured once SPS/PPS has been seen; otherwise it
            // is stored unconfigured and decodeFor only logs a warning.
            if (isH264Codec()) {
                if (fallbackFrame != null) {
                    configureH264Decoder(fallbackFrame.h264SpsPpsInfo,
                            fallbackFrame.bufferInfo,
                            remoteRenderer, newDecoder);
                } else {
                    Logger.showWarning("Cannot configure new decoder for topic " + remoteRenderer.getTopic() + ". fallback frame was null!");
                }
            }
            // The renderer list is made here if the short constructor left it null.
            topicToDecoderMap.put(remoteRenderer.getTopic(), newDecoder);
            addRemoteRenderer(remoteRenderer);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.showError("Failed to add new decoder for topic: " + remoteRenderer);
        }
    }

    /**
     * encodes given rawFrame to byte[]
     *
     * @param rawFrame byte[] to encode
     * @return encoded frame
     **/
    public byte[] encode(byte[] rawFrame) {
        byte[] encodedBytes = encoder.encode(rawFrame);
        // Only the first non-empty VP8 output is kept as the key-frame sample for decoders that
        // join later.
        if (isVp8Codec() && fallbackFrame == null) {
            if (encodedBytes.length > 0) {// check if isn't empty [some times happen that this part have data some times not]
                fallbackFrame = new FallbackFrame(encodedBytes);
            }
        }
        return encodedBytes;
    }

    /**
     * encodes given rawFrame and keeps it as VP8 fallback frame if none exists yet
     *
     * @return {@code true} if a fallback frame was generated
     **/
    public boolean encodeForFallback(byte[] rawFrame) {
        // Same capture rule as encode, but the encoded bytes are dropped and only success is
        // reported.
        byte[] encodedBytes = encoder.encode(rawFrame);
        if (isVp8Codec() && fallbackFrame == null) {
            if (encodedBytes.length > 0) {// check if isn't empty [some times happen that this part have data some times not]
                fallbackFrame = new FallbackFrame(encodedBytes);
                Logger.showLog("Fallback frame generated successfully!");
                return true;
            }
        }
        return false;
    }

    /**
     * if decoder of given topic is configured it will decode given byte[], otherwise it logs a warning.
     * throws {@link IllegalStateException} if no decoder exists for the topic
     *
     * @param topic        of decoder
     * @param encodedBytes byte[] to decode for topic
     **/
    public void decodeFor(byte[] encodedBytes, String topic) {
        if (!topicToDecoderMap.containsKey(topic))
            throw new IllegalStateException("Decoder for topic " + topic + " does not exist!");
        // Buffer info comes from the encoder, not from the incoming bytes, so timestamps and flags
        // follow the local stream. With no encoder yet there is none.
        if (encoder != null)
            mBufferInfo = encoder.getBufferInfo();
        VideoDecoder decoder = Objects.requireNonNull(topicToDecoderMap.get(topic));//must not be null;
        if (decoder.isConfigured()) {
            if (fallbackFrame != null) {
                // A VP8 decoder without a key frame is primed with the stored sample, and that
                // sample replaces the incoming payload for this call.
                if (!decoder.isConfiguredWithKeyFrame() && isVp8Codec()) {
                    encodedBytes = fallbackFrame.vp8KeyFrameSample;
                    if (mBufferInfo != null) {
                        decoder.configWithKeyFrame(encodedBytes, mBufferInfo.presentationTimeUs, mBufferInfo.flags, encodedBytes.length);
                    }
                }
                if (!usedKeyFrames && isH264Codec()) {
                    throw new UnsupportedOperationException("H264 keyframe config is not implemented yet!");
                }
            }

            // Without buffer info nothing is decoded and the frame is silently dropped.
            if (mBufferInfo != null) {
                decoder.decode(encodedBytes, mBufferInfo.presentationTimeUs, mBufferInfo.flags, encodedBytes.length);
            }
        } else {
            Logger.showWarning("Video Decoder of topic " + topic + " does not configured yet !");
        }
    }

    /**
     * Receives Sps+Pps info as byte[] with needed information header({@link MediaCodec.BufferInfo}).
     * header of given byte[] and contains mainly three flags:
     * <ul>
     * <li> Presentation Time Stamp</li>
     * <li> ByteArray Size </li>
     * <li> Buffer Flags (normal/key_frame)</li>
     * </ul>
     * received data will be given to decoder as config parameters
     *
     * @param spsPpsInfo     received sps + pps
     * @param outputBufferIn needed {@link MediaCodec.BufferInfo}
     **/
    @Override
    public void onReceiveSPSPPS(byte[] spsPpsInfo, MediaCodec.BufferInfo outputBufferIn) {
        if (isH264Codec()) {
            // The newest SPS/PPS always replaces the stored one so later decoders use the current
            // stream config.
            fallbackFrame = new FallbackFrame(spsPpsInfo, outputBufferIn);
            try {
                // One failing decoder aborts configuration of all renderers after it in the list.
                for (RemoteRenderer remoteRenderer : getRemoteRenderersList()) {
                    VideoDecoder decoderOfTopic = topicToDecoderMap.get(remoteRenderer.getTopic());
                    if (decoderOfTopic != null) {
                        configureH264Decoder(spsPpsInfo, outputBufferIn, remoteRenderer, decoderOfTopic);
                    } else {
                        Logger.showWarning("Decoder of topic " + remoteRenderer.getTopic() + "does not exist");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.showError("Exception when configuring decoders");
            }
        }
    }

    /**
     * configure {@link VideoDecoder} for h264 format
     **/
    private void configureH264Decoder(byte[] spsPpsInfo,
                                      MediaCodec.BufferInfo outputBufferIn,
                                      RemoteRenderer remoteRenderer,
                                      VideoDecoder decoderOfTopic) {
        // Offset is fixed at 0 and size is taken from the buffer info, so it must match the length
        // of spsPpsInfo.
        decoderOfTopic.configure(remoteRenderer.getSurface(), videoCallParam.getWidth(), videoCallParam.getHeight(), spsPpsInfo, 0, outputBufferIn.size, videoCallParam.getFps(), videoCallParam.getBitrate());
    }

    /**
     * checks {@link VideoCallParam}'s video codecType and if it is pointing {@link VideoCodecType#VIDEO_CODEC_H264} returns {@code true} otherwise returns {@code false}
     **/
    private boolean isH264Codec() {
        return videoCallParam.getVideoCodecType() == VideoCodecType.VIDEO_CODEC_H264;
    }


    /**
     * checks {@link VideoCallParam}'s video codecType and if it is pointing {@link VideoCodecType#VIDEO_CODEC_VP8} returns {@code true} otherwise returns {@code false}
     **/
    private boolean isVp8Codec() {
        return videoCallParam.getVideoCodecType() == VideoCodecType.VIDEO_CODEC_VP8;
    }

    /**
     * uses for save {@link MediaCodec.BufferInfo} from {@link VideoEncoder} that saves {@link #mBufferInfo} for later usage
     **/
    @Override
    public void onEncodedVideoFrame(byte[] frameBuffer, MediaCodec.BufferInfo outputBufferIn) {
        // Overwritten on each encoded frame; decodeFor reads the encoder's buffer info again
        // anyway.
        this.mBufferInfo = outputBufferIn;
    }

    public void testDecoding(byte[] encData) {
        // Throws if the renderer list is empty or null.
        decodeFor(encData, remoteRendererList.get(0).getTopic());
    }

    @Override
    public void needFallbackKeyFrame() {
        usedKeyFrames = false;
    }

    @Override
    public void onDecoderConfigurationFailed(String message) {
        Logger.showError(message);
    }

    /**
     * release the encoder
     *
     **/
    public void stopEncoder() {
        if (encoder != null) {
            encoder.release();
        }
    }

    /**
     * if topic exist on {@link #topicToDecoderMap} will release and remove from it otherwise nothing happened
     *
     * @param topic to find and remove related {@link RemoteRenderer}
     **/
    public void stopDecoderOf(String topic) {
        try {
            if (topicToDecoderMap.containsKey(topic)) {
                VideoDecoder decoder = topicToDecoderMap.get(topic);
                if (decoder != null) {
                    decoder.release();
                }
                // The decoder is removed only if its release succeeds; an exception skips the
                // removal.
                topicToDecoderMap.remove(topic);

                RemoteRenderer remoteRendererToRemove = null;

                for (RemoteRenderer re : getRemoteRenderersList()) {
                    if (re.getTopic().equals(topic)) {
                        remoteRendererToRemove = re;
                        break;
                    }
                }
                // Removing null is a no-op when no renderer had the topic.
                getRemoteRenderersList().remove(remoteRendererToRemove);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.showError("Stop Decoder failed " + topic);
        }
    }

    /**
     * Keeps only the first frame; later frames are ignored until sampleFrame is cleared.
     */
    public void keep(byte[] frame) {
        if (sampleFrame == null)
            sampleFrame = frame;
    }

    public FallbackFrame generateFallbackFrame() {
        VideoEncoder sampleEncoder = null;
        try {
            Logger.showLog("Generating fallback frame...");


            FallbackFrame sampleFallbackFrame = null;

            //get a sample frame encoder
            if (encoder == null) {
                Logger.showLog("Default encoder is null generating new one...");
                // The temporary encoder gets empty callbacks so it cannot change this manager's
                // state.
                sampleEncoder = VideoCodecFactory.createEncoder(videoCallParam, new IH264VideoCodec() {
                    @Override
                    public void onReceiveSPSPPS(byte[] frameBuffer, MediaCodec.BufferInfo outputBufferIn) {
                    }

                    @Override
                    public void onEncodedVideoFrame(byte[] frameBuffer, MediaCodec.BufferInfo outputBufferIn) {
                    }
                });//generate new one
            } else {
                Logger.showLog("Default encoder exist");
                sampleEncoder = encoder;
            }

            if (sampleFrame != null && sampleEncoder != null) {
                Logger.showLog("Sample frame exist!");
                byte[] encodedFrame = sampleEncoder.encode(sampleFrame);
                switch (videoCallParam.getVideoCodecType()) {
                    case VideoCodecType.VIDEO_CODEC_H264:
                        // An empty output yields a null result even though success is still
                        // logged.
                        if (encodedFrame.length > 0) {
                            sampleFallbackFrame = new FallbackFrame(encodedFrame, sampleEncoder.getBufferInfo());
                        }
                        Logger.showLog("Generated H264 FallbackFrame successfully!");
                        break;
                    case VideoCodecType.VIDEO_CODEC_VP8:
                        if (encodedFrame.length > 0) {
                            sampleFallbackFrame = new FallbackFrame(encodedFrame);
                        }
                        Logger.showLog("Generated VP8 FallbackFrame successfully!");
                        break;

                }
            } else {
                Logger.showWarning("No sample frame exist or encoder is null");
                return null;
            }
            return sampleFallbackFrame;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.showError("Generating sample frame failed! " + e.getMessage());
            return null;
        } finally {
            // Only the temporary encoder is released; the shared one stays usable.
            if (encoder == null && sampleEncoder != null)
                sampleEncoder.release();
        }
    }

    public void release() {
        Logger.showLog("Start releasing codec");
        if (encoder != null) {
            encoder.release();
            Logger.showLog("Encoder released successfully!");
        }
        if (topicToDecoderMap != null) {
            // Decoders are released but the map keeps its entries, so the manager should not be
            // reused after this.
            for (String topic : topicToDecoderMap.keySet()) {
                VideoDecoder decoder = topicToDecoderMap.get(topic);
                if (decoder != null) {
                    decoder.release();
                    Logger.showLog("Decoder of " + topic + " released successfully!");
                }
            }
        }
        if (remoteRendererList != null) {
            remoteRendererList.clear();
        }

    }

    /**
     * Holds either H264 SPS/PPS with its buffer info or a VP8 key-frame sample, never both.
     */
    static class FallbackFrame {
        byte[] h264SpsPpsInfo;
        MediaCodec.BufferInfo bufferInfo;
        byte[] vp8KeyFrameSample;

        public FallbackFrame(byte[] h264SpsPpsInfo, MediaCodec.BufferInfo bufferInfo) {
            this.h264SpsPpsInfo = h264SpsPpsInfo;
            this.bufferInfo = bufferInfo;
        }


        public FallbackFrame(byte[] vp8KeyFrameSample) {
            this.vp8KeyFrameSample = vp8KeyFrameSample;
        }
    }

}
