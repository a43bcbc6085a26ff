package com.fennolin.podcall.example;

import android.content.Context;

import com.fennolin.podcall.DeviceStandIn;
import com.fennolin.podcall.IPodCall;
import com.fennolin.podcall.PartnerType;
import com.fennolin.podcall.PodCall;
import com.fennolin.podcall.PodCallBuilder;
import com.fennolin.podcall.kafka.KafkaConfig;
import com.fennolin.podcall.model.CallPartner;
import com.fennolin.podcall.model.VideoCallParam;
import com.fennolin.podcall.view.CallPartnerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeSet;

/**
 * The library's start: a host app's part in a video call between A and B, each a PodCall on the
 * project's local broker (broker/broker.sh). Robolectric is the Android host, and its camera and
 * codecs stand in for the device's (DeviceStandIn): each camera previews frames that carry its
 * side's letter and number. The README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PodCallExample {
    private final Context context = RuntimeEnvironment.getApplication();
    private final KafkaConfig kafkaConfig = new KafkaConfig.Builder(System.getProperty("kafka.broker")).build();
    /**
     * The time-based id keeps separate runs' topics apart on the local broker.
     */
    private final String callId = "example-" + System.currentTimeMillis();

    private CallPartner partner(String name, int type) {
        return new CallPartner.Builder().setName(name).setPartnerType(type)
                .setVideoTopic("video-" + name + "-" + callId).setVideoView(new CallPartnerView(context)).build();
    }

    /** What a host app does: build the call, prepare it, open the camera once it is ready. */
    private PodCall join(String local, String remote) {
        CallPartnerView preview = new CallPartnerView(context);
        // 25 fps matches the pump's pace of one frame every 40 ms.
        VideoCallParam param = new VideoCallParam.Builder(preview).setCamFPS(25).build();
        PodCall call = new PodCallBuilder(context, new IPodCall() {
            @Override
            public void onCameraReady(PodCall podCall) {
                System.out.println(local + ": camera ready");
                // The camera is opened here, when createSurface below makes the preview ready.
                podCall.openCamera();
            }

            @Override
            public void onError(String cause) {
                System.out.println(local + ": error: " + cause);
            }

            @Override
            public void onEvent(String message) {
                System.out.println(local + ": " + message);
            }
        }).setKafkaConfig(kafkaConfig).setVideoCallParam(param).build();
        call.initial();
        call.addPartner(partner(local, PartnerType.LOCAL));
        call.addPartner(partner(remote, PartnerType.REMOTE));
        DeviceStandIn.createSurface(preview.getSurfaceView());
        return call;
    }

    @Test
    public void twoPartnersCall() throws Exception {
        DeviceStandIn device = new DeviceStandIn();
        PodCall a = device.side('A', join("A", "B"));
        PodCall b = device.side('B', join("B", "A"));
        a.startCall();
        b.startCall();
        // With no condition, the pump runs the full 8 s, at most 200 rounds of 40 ms.
        device.pump(8000, null, null);
        a.endVideoCall();
        b.endVideoCall();

        // a side's decoder is first primed twice with its own side's key frame: those two are not
        // from the other's topic
        for (char[] sides : new char[][]{{'A', 'B'}, {'B', 'A'}}) {
            // Drops the two priming frames. Math.max keeps the count at zero when fewer than two
            // arrived.
            int count = Math.max(0, device.countFrom(sides[0]) - 2);
            // framesFrom is a set, so repeated numbers count once here but more than once in
            // count. The TreeSet's first and last give the lowest and highest numbers.
            TreeSet<Integer> numbers = new TreeSet<>(device.framesFrom(sides[0]));
            System.out.println(sides[1] + "'s decoder got " + count + " frames from " + sides[0] + "'s topic"
                    + (numbers.isEmpty() ? "" : ", numbered " + numbers.first() + " to " + numbers.last()));
        }
    }
}
