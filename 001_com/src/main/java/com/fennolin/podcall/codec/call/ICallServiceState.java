/*
 * Declares one callback, onEndCallRequested, to ask a call service to end the call.
 */
package com.fennolin.podcall.codec.call;

public interface ICallServiceState {
    void onEndCallRequested();
}
