package com.fennolin.podcall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fennolin.podcall.codec.VideoCodecFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The device under a call, for the tests and the example: Robolectric's ShadowCamera (a back and a
 * front camera) and ShadowMediaCodec stand in for the camera and the codecs. The encoders pass each
 * frame through (an H264 one gives SPS/PPS with its output format); the decoders record what they
 * are given. The camera and the codecs are granted their permissions.
 */
public class DeviceStandIn {
    /**
     * 176 x 144 in YUV 4:2:0 takes 1.5 bytes per pixel, so 25344 * 3 / 2 = 38016 bytes per frame.
     */
    public static final int WIDTH = 176, HEIGHT = 144, FRAME_SIZE = WIDTH * HEIGHT * 3 / 2;
    public static final byte[] SPS = {0, 0, 0, 1, 0x67, 0x42};
    public static final byte[] PPS = {0, 0, 0, 1, 0x68, 0x43};
    /** every frame that a decoder was given, and every csd-0 that a decoder was configured with */
    public final List<byte[]> decoded = Collections.synchronizedList(new ArrayList<>());
    public final List<byte[]> configuredCsd = Collections.synchronizedList(new ArrayList<>());

    public DeviceStandIn() {
        // Output equals input, so encoded frames keep the side letter and number that the decoders
        // read back.
        ShadowMediaCodec.CodecConfig.Codec passThrough = (in, out) -> out.put(in);
        ShadowMediaCodec.CodecConfig.Codec h264Encoder = new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // The encoder's configured format carries SPS and PPS, which is what the H264
                // decoders get configured with.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(SPS));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(PPS));
            }
        };
        ShadowMediaCodec.CodecConfig.Codec decoder = new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                decoded.add(bytes(in));
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // Formats without csd-0 leave no entry, so configuredCsd counts only decoders
                // configured with SPS/PPS.
                if (format.containsKey("csd-0"))
                    configuredCsd.add(bytes(format.getByteBuffer("csd-0")));
            }
        };
        ShadowMediaCodec.addEncoder(VideoCodecFactory.VP8_MIME, new ShadowMediaCodec.CodecConfig(FRAME_SIZE, FRAME_SIZE, passThrough));
        ShadowMediaCodec.addEncoder(VideoCodecFactory.H264_MIME, new ShadowMediaCodec.CodecConfig(FRAME_SIZE, FRAME_SIZE, h264Encoder));
        // Keyed by this codec name, unlike the H264 decoder, which is keyed by MIME type. A VP8
        // decoder looked up under another key finds no config here.
        ShadowMediaCodec.addDecoder("OMX.google.vp8.decoder", new ShadowMediaCodec.CodecConfig(FRAME_SIZE, FRAME_SIZE, decoder));
        ShadowMediaCodec.addDecoder(VideoCodecFactory.H264_MIME, new ShadowMediaCodec.CodecConfig(FRAME_SIZE, FRAME_SIZE, decoder));

        // Each camera id is its facing value (back 0, front 1), so getLastOpenedCameraId can be
        // compared with the facing constants.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Every test starts with both permissions granted; a test that denies one does so after
        // constructing this.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static byte[] bytes(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        // Copies through a duplicate so the codec's own buffer position is left where it was.
        buffer.duplicate().get(bytes);
        return bytes;
    }

    /** A camera frame of the given side, numbered in its first bytes. */
    public static byte[] frame(char side, int number) {
        byte[] frame = new byte[FRAME_SIZE];
        // Layout: byte 0 is the side letter and bytes 1 and 2 hold the number's low 16 bits, low
        // byte first. For example, 300 gives 44 and 1. Numbers above 65535 wrap.
        frame[0] = (byte) side;
        frame[1] = (byte) number;
        frame[2] = (byte) (number >> 8);
        return frame;
    }

    /** The numbers of the frames of one side that the decoders were given. */
    public Set<Integer> framesFrom(char side) {
        Set<Integer> numbers = new HashSet<>();
        // Decoder threads add to the list while this iterates, and a synchronized list must be
        // held for iteration.
        synchronized (decoded) {
            for (byte[] frame : decoded)
                if (frame.length > 2 && frame[0] == side)
                    numbers.add((frame[1] & 0xff) | (frame[2] & 0xff) << 8);
        }
        return numbers;
    }

    public int countFrom(char side) {
        int count = 0;
        synchronized (decoded) {
            for (byte[] frame : decoded)
                if (frame.length > 0 && frame[0] == side)
                    count++;
        }
        return count;
    }

    /** The preview's surface comes into being, as the device's window does it. */
    public static void createSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        // Iterates over a copy so a callback that adds or removes callbacks does not break the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks()))
            callback.surfaceCreated(holder);
    }

    /** The camera that the call's LocalCameraManger has open, or null. */
    public static Camera openCamera(PodCall call) {
        // These are reflective field names as spelled in PodCall; a rename there turns this into
        // an AssertionError.
        Object manger = field(call, "localCameraManger");
        return manger == null ? null : (Camera) field(manger, "camera");
    }

    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            // The test fails loudly rather than going on with a null.
            throw new AssertionError(e);
        }
    }

    private final Map<PodCall, Character> sides = new ConcurrentHashMap<>();
    /**
     * Shared by all sides and kept across pumps, so each round's frames carry a number never used
     * before.
     */
    private int number;

    /** The call's camera previews frames of the given side from now on. */
    public PodCall side(char side, PodCall call) {
        sides.put(call, side);
        return call;
    }

    /**
     * Each open camera of the calls previews a frame of its side every 40 ms, until the condition
     * holds or the time is up.
     */
    public boolean pump(long millis, BooleanSupplier until, Runnable alsoEachTime) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Every side gets the same number in a given round.
            number++;
            for (Map.Entry<PodCall, Character> side : sides.entrySet()) {
                Camera camera = openCamera(side.getKey());
                // A closed or paused camera gets no frame in that round.
                if (camera != null)
                    shadowOf(camera).invokePreviewCallback(frame(side.getValue(), number));
            }
            if (alsoEachTime != null)
                alsoEachTime.run();
            // Checked after the round's frames and alsoEachTime but before sleeping, so the first
            // round can already succeed.
            if (until != null && until.getAsBoolean())
                return true;
            Thread.sleep(40);
        }
        // Without a condition, running out of time counts as success; with one, it is a failure.
        return until == null;
    }
}
