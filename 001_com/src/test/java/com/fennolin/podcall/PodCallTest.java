package com.fennolin.podcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;

import com.fennolin.podcall.codec.video.CodecManger;
import com.fennolin.podcall.kafka.KafkaClientManager;
import com.fennolin.podcall.kafka.KafkaConfig;
import com.fennolin.podcall.kafka.KafkaCreator;
import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.CallPartnerCoordinator;
import com.fennolin.podcall.model.VideoCallParam;
import com.fennolin.podcall.util.Logger;
import com.fennolin.podcall.view.CallPartnerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PodCall as a host app uses it, on the broker of broker/broker.sh, the native library and the
 * device's stand-ins. Each side's camera previews frames that carry its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class PodCallTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own UUID and
     * therefore its own topics.
     */
    private final String run = UUID.randomUUID().toString();
    private final KafkaConfig kafkaConfig = new KafkaConfig.Builder(System.getProperty("kafka.broker")).build();
    /**
     * Copy-on-write lists let assertions iterate over these while the host callbacks append to
     * them.
     */
    private final List<PodCall> ready = new CopyOnWriteArrayList<>();
    private final List<String> errors = new CopyOnWriteArrayList<>();
    private DeviceStandIn device;

    private final IPodCall host = new IPodCall() {
        @Override
        public void onCameraReady(PodCall podCallInstance) {
            ready.add(podCallInstance);
        }

        @Override
        public void onError(String cause) {
            errors.add(cause);
        }

        @Override
        public void onEvent(String message) {
        }
    };

    @Before
    public void setUp() {
        device = new DeviceStandIn();
    }

    private String topic(String name) {
        // For example, topic("A") in run "x" gives "video-A-x".
        return "video-" + name + "-" + run;
    }

    private CallPartner partner(String name, int type) {
        return new CallPartner.Builder().setName(name).setPartnerType(type).setVideoTopic(topic(name))
                .setVideoView(new CallPartnerView(app)).build();
    }

    private PodCall builtCall() {
        VideoCallParam param = new VideoCallParam.Builder(new CallPartnerView(app)).build();
        return new PodCallBuilder(app, host).setKafkaConfig(kafkaConfig).setVideoCallParam(param).build();
    }

    /** A call with its partners, initialised, whose camera is open once its preview is ready. */
    private PodCall call(String local, String... remotes) {
        PodCall call = builtCall();
        call.initial();
        call.addPartner(partner(local, PartnerType.LOCAL));
        for (String remote : remotes)
            call.addPartner(partner(remote, PartnerType.REMOTE));
        VideoCallParam param = (VideoCallParam) DeviceStandIn.field(call, "videoCallParam");
        // onCameraReady must not fire on initial() or addPartner, only once the preview's surface
        // is created; the asserts before and after createSurface pin that down.
        assertFalse(ready.contains(call));
        DeviceStandIn.createSurface(param.getCameraPreview().getSurfaceView());
        assertTrue(ready.contains(call));
        call.openCamera();
        // Registers the first letter of the local name, so pump feeds this call's camera frames
        // tagged with that letter.
        return device.side(local.charAt(0), call);
    }

    /** Kafka clients beside the call: a producer on the local topic, consumers on the remote ones. */
    private KafkaClientManager kafka(String local, String... remotes) {
        CallPartnerCoordinator coordinator = new CallPartnerCoordinator();
        // With a null local there is no producer, which gives a consume-only watcher.
        if (local != null)
            coordinator.add(partner(local, PartnerType.LOCAL));
        for (String remote : remotes)
            coordinator.add(partner(remote, PartnerType.REMOTE));
        KafkaClientManager kafka = new KafkaCreator(kafkaConfig, app, coordinator).getKafka();
        if (local != null)
            kafka.connectProducer();
        for (String remote : remotes)
            kafka.connectConsumer(topic(remote));
        return kafka;
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG))
            if (item.msg.equals(message))
                return true;
        return false;
    }

    /**
     * Polls without pausing until the time is up and counts the polls that returned data, not the
     * messages received. Callers use it once to drain the backlog and a second time to check that
     * nothing more arrives.
     */
    private static int received(KafkaClientManager kafka, String topic, long millis) {
        int count = 0;
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
            if (kafka.consume(topic).length > 0)
                count++;
        return count;
    }

    @Test
    public void aCallExchangesFramesBothWays() throws Exception {
        PodCall a = call("A", "B");
        PodCall b = call("B", "A");
        a.startCall();
        b.startVideo();
        // a side's own letter reaches its decoders once, as the key frame they are primed with
        assertTrue(device.pump(60000, () -> device.framesFrom('A').size() > 3 && device.framesFrom('B').size() > 3, null));
        a.endVideoCall();
        b.endVideoCall();
    }

    @Test
    public void halfCalls() throws Exception {
        PodCall a = call("A", "B");
        PodCall b = call("B", "A");
        // a only produces and b only consumes. The log checks below show that b consumed A's topic
        // but not B's, and that only one producer started across both calls.
        a.startProducing();
        b.startConsuming();
        assertTrue(device.pump(60000, () -> logged("Info Consume from " + topic("A") + " started"), null));
        assertTrue(logged("Info Start Consuming " + topic("A")));
        assertFalse(logged("Info Start Consuming " + topic("B")));
        // Counts matching log lines from both calls; exactly 1 means b's startConsuming started no
        // producer of its own.
        int producers = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Logger.TAG))
            if (item.msg.equals("Info Start producing..."))
                producers++;
        assertEquals(1, producers);
        a.endVideoCall();
        b.endVideoCall();
    }

    /** The stopped side's frames no longer reach the decoders; the going sides' frames do. */
    private void assertStreamStops(Runnable sending, char stopped, char... going) throws Exception {
        // The first 1500 ms lets frames already in flight drain before the baseline counts are
        // taken. The next 2500 ms must add nothing for the stopped side and something for each
        // side still going.
        device.pump(1500, null, sending);
        int before = device.countFrom(stopped);
        int[] othersBefore = new int[going.length];
        for (int i = 0; i < going.length; i++)
            othersBefore[i] = device.countFrom(going[i]);
        device.pump(2500, null, sending);
        assertEquals(before, device.countFrom(stopped));
        for (int i = 0; i < going.length; i++)
            assertTrue(device.countFrom(going[i]) > othersBefore[i]);
    }

    @Test
    public void partnersJoinAndLeaveDuringACall() throws Exception {
        PodCall a = call("A", "B");
        a.startCall();
        KafkaClientManager b = kafka("B"), c = kafka("C"), d = kafka("D");
        AtomicInteger number = new AtomicInteger();
        // Runs on every pump tick, and feeds the B, C and D topics from outside the call with
        // frames that share one number.
        Runnable sending = () -> {
            int n = number.incrementAndGet();
            b.produce(DeviceStandIn.frame('B', n));
            c.produce(DeviceStandIn.frame('C', n));
            d.produce(DeviceStandIn.frame('D', n));
        };
        // Waits until B's stream reaches a's decoders before C and D join mid-call.
        assertTrue(device.pump(60000, () -> device.countFrom('B') > 0, sending));
        a.addPartner(partner("C", PartnerType.REMOTE));
        a.addPartner(partner("D", PartnerType.REMOTE));
        assertTrue(device.pump(60000, () -> device.countFrom('C') > 0 && device.countFrom('D') > 0, sending));

        // Each partner leaves by a different path: removePartner with a newly built partner of the
        // same name and topic, removePartnerOfTopic, and endVideoFrom. Each one's stream must stop
        // while the rest continue.
        a.removePartner(partner("B", PartnerType.REMOTE));
        assertStreamStops(sending, 'B', 'C', 'D');
        a.removePartnerOfTopic(topic("C"));
        assertStreamStops(sending, 'C', 'D');
        a.endVideoFrom(partner("D", PartnerType.REMOTE));
        assertStreamStops(sending, 'D');
        a.endVideoCall();
        b.release();
        c.release();
        d.release();
    }

    @Test
    public void theCamera() throws Exception {
        // This call was never initialised, so opening and closing its camera must only log a
        // warning.
        PodCall early = builtCall();
        early.openCamera();
        early.closeCamera();
        assertTrue(logged("Warn Camera is not instantiated. plz call PodCall.initial() first"));

        PodCall a = call("A", "B");
        // The camera opened by default faces the back.
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, ShadowCamera.getLastOpenedCameraId());
        KafkaClientManager watcher = kafka(null, "A");
        a.startCall();
        assertTrue(device.pump(60000, () -> watcher.consume(topic("A")).length > 0, null));

        Camera camera = DeviceStandIn.openCamera(a);
        // Pausing must release the camera and drop it. After one drain, a further 2000 ms must
        // bring nothing on A's topic.
        a.pauseVideo();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(DeviceStandIn.openCamera(a));
        received(watcher, topic("A"), 1500);
        assertEquals(0, received(watcher, topic("A"), 2000));

        // Resuming opens a camera again, and frames reach the topic again.
        a.resumeVideo();
        assertNotNull(DeviceStandIn.openCamera(a));
        assertTrue(device.pump(60000, () -> watcher.consume(topic("A")).length > 0, null));

        // Switching opens the front camera as a new instance that is already previewing.
        a.switchCamera();
        assertEquals(Camera.CameraInfo.CAMERA_FACING_FRONT, ShadowCamera.getLastOpenedCameraId());
        assertNotSame(camera, DeviceStandIn.openCamera(a));
        assertTrue(shadowOf(DeviceStandIn.openCamera(a)).isPreviewing());
        a.endVideoCall();
        watcher.release();
    }

    @Test
    public void startAndEnd() throws Exception {
        // Building a call without RECORD_AUDIO reports it once through onError. After the
        // permission is granted, a second build adds no error.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        builtCall();
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        builtCall();
        assertEquals(1, errors.size());

        PodCall a = call("A", "B");
        KafkaClientManager watcher = kafka(null, "A");
        a.startCall();
        assertTrue(device.pump(60000, () -> watcher.consume(topic("A")).length > 0, null));
        // Reaches the call's internals by reflection to inspect them after the call ends.
        KafkaClientManager kafka = (KafkaClientManager) DeviceStandIn.field(a, "kafka");
        CallPartnerCoordinator partners = (CallPartnerCoordinator) DeviceStandIn.field(a, "callPartnerCoordinator");
        assertTrue(kafka.isProducerActive());

        // Ending the call must stop the producer and the consumer of B, release the encoder and
        // B's decoder, and clear every partner.
        a.endVideoCall();
        assertFalse(kafka.isProducerActive());
        assertFalse(kafka.isConsumerActive(topic("B")));
        assertTrue(logged("Info Encoder released successfully!"));
        assertTrue(logged("Info Decoder of " + topic("B") + " released successfully!"));
        assertNull(partners.getLocalCallPartner());
        assertTrue(partners.getRemoteCallPartners().isEmpty());
        // The same drain-then-count pattern as in theCamera: after 1500 ms and a drain, 2000 ms
        // more pumping must put nothing on A's topic.
        device.pump(1500, null, null);
        received(watcher, topic("A"), 1000);
        device.pump(2000, null, null);
        assertEquals(0, received(watcher, topic("A"), 1000));
        watcher.release();
    }

    @Test
    public void withoutAProducerFramesDoNotPileUpAndAStreamStopsTwice() throws Exception {
        VideoCallParam param = new VideoCallParam.Builder(new CallPartnerView(app)).build();
        // A KafkaClientManager built with null has no producer to send frames to.
        VideoStreamHelper helper = new VideoStreamHelper(new KafkaClientManager(null), new CodecManger(param, new ArrayList<>()));
        helper.startStreaming();
        for (int n = 1; n <= 50; n++) {
            helper.addFrame(DeviceStandIn.frame('A', n));
            Thread.sleep(5);
        }
        // With 50 frames added 5 ms apart and nothing sending them, the frames list must hold at
        // most one, so frames do not pile up.
        assertTrue(((List<?>) DeviceStandIn.field(helper, "frames")).size() <= 1);
        helper.stopStreaming();
        // A second stopStreaming must not throw.
        helper.stopStreaming();
    }
}
