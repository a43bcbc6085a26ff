/*
 * Callback for informational and error text events and for an end-call request.
 */
package com.fennolin.podcall.codec.call;

public interface ICallState {
    void onInfoEvent(String info);

    void onErrorEvent(String info);

    void onEndCallRequested();
}
