/*
 * Groups the WebRTC objects for a call and offers static factories for MediaConstraints. The
 * grouped objects are ICE servers, constraints, send and receive peer connections, the EGL
 * context, the factory, and the audio and video sources and tracks. Each factory returns a new
 * MediaConstraints whose mandatory list holds an audio pair and a video pair, one of them switched
 * off, so the result describes a single media kind.
 */
package com.fennolin.podcall.webrtc;

import com.fennolin.podcall.webrtc.webrtc_servers.PCIceServer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class PeerConnectionParams {
    private List<PCIceServer> iceServerList;
    private MediaConstraints audioConstraints;
    private MediaConstraints videoConstraints;
    private PeerConnection localSendPeer, localReceivePeer;
    private EglBase rootEglBase;
    private PeerConnectionFactory peerConnectionFactory;
    private MediaConstraints sdpConstraints;
    private MediaConstraints rSdpConstraints;
    private AudioSource audioSource;
    private VideoTrack localVideoTrack;
    private AudioTrack localAudioTrack;
    private VideoSource videoSource;
    private SurfaceTextureHelper surfaceTextureHelper;

    /**
     * video-only constraints with the given camera width, height and frame rate
     */
    public static MediaConstraints getPreferredCameraVideoParams(int camWidth, int camHeight, int camFPS) {
        MediaConstraints sdpConstraints = new MediaConstraints();
        // Audio is switched off, so only the video entry below requests media.
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("audio", "false"));
        try {
            // For example 176, 144 and 30 give a JSON text with width 176, height 144 and
            // framerate 30, stored as the string value of the video pair.
            JSONObject videoOptionsOBJ = new JSONObject();
            videoOptionsOBJ.put("width", camWidth);
            videoOptionsOBJ.put("height", camHeight);
            videoOptionsOBJ.put("framerate", camFPS);
            MediaConstraints.KeyValuePair videoOptions = new MediaConstraints.KeyValuePair("video", videoOptionsOBJ.toString());
            sdpConstraints.mandatory.add(videoOptions);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sdpConstraints;
    }

    /**
     * default audio-only constraints
     */
    public static MediaConstraints getDefaultAudioParams() {
        MediaConstraints sdpConstraints = new MediaConstraints();
        // Both pairs are mandatory, giving audio-only constraints; getDefaultVideoParams below is
        // the mirror image.
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("audio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("video", "false"));
        return sdpConstraints;
    }

    /**
     * default video-only constraints
     */
    public static MediaConstraints getDefaultVideoParams() {
        MediaConstraints sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("audio", "false"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("video", "true"));
        return sdpConstraints;
    }

}
