package com.fennolin.podcall.codec.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.MediaCodec;
import android.view.Surface;

import com.fennolin.podcall.DeviceStandIn;
import com.fennolin.podcall.codec.video.vp8.VideoVp8Decoder;
import com.fennolin.podcall.model.VideoCallParam;
import com.fennolin.podcall.view.CallPartnerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CodecManger as VideoStreamHelper uses it, on the device's stand-in codecs: each encoder passes
 * the frame through, and each decoder records what it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class CodecMangerTest {
    private static final int FRAME_SIZE = DeviceStandIn.FRAME_SIZE;
    private final Context context = RuntimeEnvironment.getApplication();
    private DeviceStandIn device;
    private List<byte[]> decoded;
    private List<byte[]> configuredCsd;

    @Before
    public void deviceCodecs() {
        device = new DeviceStandIn();
        decoded = device.decoded;
        configuredCsd = device.configuredCsd;
    }

    private RemoteRenderer renderer(String topic) {
        Surface surface = new CallPartnerView(context).getSurfaceView().getHolder().getSurface();
        return new RemoteRenderer.Builder().setTopic(topic).setSurface(surface).build();
    }

    private static byte[] cameraFrame(int seed) {
        byte[] frame = new byte[FRAME_SIZE];
        // With seed 1, byte i holds i mod 256. For example, index 25344 (176*144) holds 0 and
        // index 25345 holds 1, so a swapped U,V pair shows up as a 1 at 25344 in the encoded
        // frame.
        for (int i = 0; i < frame.length; i++)
            frame[i] = (byte) (i * seed);
        return frame;
    }

    private CodecManger manger(int codecType) {
        VideoCallParam param = new VideoCallParam.Builder(new CallPartnerView(context)).setVideoCodecType(codecType).build();
        // Two renderers, t1 and t2, so two decoders exist from the start.
        return new CodecManger(param, new ArrayList<>(Arrays.asList(renderer("t1"), renderer("t2"))));
    }

    private static void assertNoDecoder(CodecManger codec, String topic) {
        try {
            // decodeFor throws IllegalStateException for a topic that has no decoder.
            codec.decodeFor(new byte[]{1}, topic);
            fail("decoded for " + topic);
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void vp8EncodesAndEachTopicDecodesAfterTheFallbackKeyFrame() {
        CodecManger codec = manger(VideoCodecType.VIDEO_CODEC_VP8);
        byte[] camera = cameraFrame(1);
        byte[] keyFrame = codec.encode(camera);
        assertEquals(FRAME_SIZE, keyFrame.length);
        // NV21's V,U pairs reach the encoder as U,V
        assertEquals(camera[176 * 144 + 1], keyFrame[176 * 144]);
        byte[] second = codec.encode(cameraFrame(2));

        // the first decode of a topic primes its decoder with the kept key frame, which it decodes
        // in place of the payload
        codec.decodeFor(second, "t1");
        codec.decodeFor(second, "t1");
        // 3 = the priming key frame, the key frame in place of the first payload, then the second
        // payload.
        assertEquals(3, decoded.size());
        assertArrayEquals(keyFrame, decoded.get(0));
        assertArrayEquals(keyFrame, decoded.get(1));
        assertArrayEquals(second, decoded.get(2));

        codec.addDecoder(renderer("t3"));
        codec.decodeFor(second, "t3");
        codec.decodeFor(second, "t2");
        // 7 = the 3 from t1, plus 2 each for t3 and t2, whose first decodes also prime their
        // decoders and then decode the key frame in place of the payload.
        assertEquals(7, decoded.size());

        codec.stopDecoderOf("t2");
        // A stopped topic then behaves like a topic that was never added.
        assertNoDecoder(codec, "t2");

        // Keeping further camera frames leaves the fallback sample equal to the first key frame.
        codec.keep(camera);
        codec.keep(cameraFrame(3));
        assertArrayEquals(keyFrame, codec.generateFallbackFrame().vp8KeyFrameSample);

        codec.release();
        // After release, decoding for t1 and t3 neither throws nor reaches a decoder, so the count
        // stays at 7.
        codec.decodeFor(second, "t1");
        codec.decodeFor(second, "t3");
        assertEquals(7, decoded.size());
    }

    @Test
    public void h264SpsPpsConfiguresEveryDecoder() {
        CodecManger codec = manger(VideoCodecType.VIDEO_CODEC_H264);
        // no SPS/PPS yet: the decoders wait unconfigured
        codec.decodeFor(new byte[]{1}, "t1");
        assertTrue(configuredCsd.isEmpty());

        assertEquals(FRAME_SIZE, codec.encode(cameraFrame(1)).length);
        // The expected csd-0 is SPS followed by PPS, 12 bytes in all, since the decoders are given
        // both in one buffer.
        byte[] spsPps = new byte[DeviceStandIn.SPS.length + DeviceStandIn.PPS.length];
        System.arraycopy(DeviceStandIn.SPS, 0, spsPps, 0, DeviceStandIn.SPS.length);
        System.arraycopy(DeviceStandIn.PPS, 0, spsPps, DeviceStandIn.SPS.length, DeviceStandIn.PPS.length);
        // One configuration for each of the decoders t1 and t2.
        assertEquals(2, configuredCsd.size());
        assertArrayEquals(spsPps, configuredCsd.get(0));
        assertArrayEquals(spsPps, configuredCsd.get(1));

        codec.addDecoder(renderer("t3"));
        // A decoder added after SPS/PPS is known is configured at once.
        assertEquals(3, configuredCsd.size());
        assertArrayEquals(spsPps, configuredCsd.get(2));
        for (String topic : new String[]{"t1", "t2", "t3"}) {
            try {
                // Every topic's decode throws the same UnsupportedOperationException, and nothing
                // reaches a decoder.
                codec.decodeFor(new byte[]{1}, topic);
                fail("H264 decoded for " + topic);
            } catch (UnsupportedOperationException e) {
                assertEquals("H264 keyframe config is not implemented yet!", e.getMessage());
            }
        }
        assertTrue(decoded.isEmpty());
        codec.release();
    }

    @Test
    public void decodeForATopicWithNoDecoderThrows() {
        CodecManger codec = manger(VideoCodecType.VIDEO_CODEC_VP8);
        codec.encode(cameraFrame(1));
        assertNoDecoder(codec, "nobody");
        codec.release();
    }

    @Test
    public void aMangerWithoutRenderersTakesDecodersBeforeItHasAnEncoder() {
        VideoCallParam param = new VideoCallParam.Builder(new CallPartnerView(context)).setVideoCodecType(VideoCodecType.VIDEO_CODEC_H264).build();
        // This constructor takes no renderers and creates no encoder. Decoding before an encoder
        // exists returns quietly, and t1's decoder is configured once createVideoEncoder and
        // encode supply SPS/PPS.
        CodecManger codec = new CodecManger(param);
        codec.addDecoder(renderer("t1"));
        // no encoder yet, so no buffer info to decode with
        codec.decodeFor(new byte[]{1}, "t1");
        codec.createVideoEncoder();
        codec.encode(cameraFrame(1));
        assertEquals(1, configuredCsd.size());
        codec.release();
    }

    @Test
    public void aVp8DecoderWhoseCodecFailsAsksForAKeyFrameAtTheDequeuePace() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        VideoVp8Decoder decoder = new VideoVp8Decoder();
        decoder.start();
        decoder.configure(new VideoVp8Decoder.IDecoderCallback() {
            @Override
            public void needFallbackKeyFrame() {
                asked.incrementAndGet();
            }

            @Override
            public void onDecoderConfigurationFailed(String msg) {
            }
        }, renderer("t1").getSurface(), DeviceStandIn.WIDTH, DeviceStandIn.HEIGHT);
        // with its codec gone, every dequeue of the render loop throws
        Object worker = DeviceStandIn.field(decoder, "mWorker");
        Field codecField = worker.getClass().getDeclaredField("decoder");
        codecField.setAccessible(true);
        ((MediaCodec) codecField.get(worker)).release();
        codecField.set(worker, null);
        // For 500 ms the render loop throws on every dequeue. The callback must ask for a key
        // frame at most once in that time.
        Thread.sleep(500);
        decoder.release();
        assertTrue(asked.get() <= 1);
    }
}
