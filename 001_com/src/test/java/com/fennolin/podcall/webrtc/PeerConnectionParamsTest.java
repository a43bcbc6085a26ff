/*
 * Checks the MediaConstraints that PeerConnectionParams builds, looking at the mandatory pairs and
 * their order. Default audio turns audio on and video off, and default video does the reverse. The
 * preferred camera variant puts a JSON object as the value of its video key, holding the width,
 * height and frame rate it was given.
 */
package com.fennolin.podcall.webrtc;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.MediaConstraints;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PeerConnectionParamsTest {

    /**
     * Compares one key/value pair, with both values as strings.
     */
    private static void assertPair(MediaConstraints.KeyValuePair pair, String key, String value) {
        assertEquals(key, pair.getKey());
        assertEquals(value, pair.getValue());
    }

    @Test
    public void buildersGiveTheirMandatoryPairs() throws Exception {
        List<MediaConstraints.KeyValuePair> audio = PeerConnectionParams.getDefaultAudioParams().mandatory;
        assertEquals(2, audio.size());
        assertPair(audio.get(0), "audio", "true");
        assertPair(audio.get(1), "video", "false");

        List<MediaConstraints.KeyValuePair> video = PeerConnectionParams.getDefaultVideoParams().mandatory;
        assertEquals(2, video.size());
        assertPair(video.get(0), "audio", "false");
        assertPair(video.get(1), "video", "true");

        List<MediaConstraints.KeyValuePair> camera = PeerConnectionParams.getPreferredCameraVideoParams(640, 480, 15).mandatory;
        assertEquals(2, camera.size());
        assertPair(camera.get(0), "audio", "false");
        assertEquals("video", camera.get(1).getKey());
        // The video value is parsed as JSON, so the test checks the three numbers (640, 480, 15)
        // and not the exact text formatting.
        JSONObject size = new JSONObject(camera.get(1).getValue());
        assertEquals(640, size.getInt("width"));
        assertEquals(480, size.getInt("height"));
        assertEquals(15, size.getInt("framerate"));
    }
}
