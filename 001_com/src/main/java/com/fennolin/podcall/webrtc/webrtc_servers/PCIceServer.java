package com.fennolin.podcall.webrtc.webrtc_servers;

/**
 * An ICE server of a peer connection, the element type of PeerConnectionParams' server list.
 */
public class PCIceServer {
}
