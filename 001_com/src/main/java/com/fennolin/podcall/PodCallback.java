package com.fennolin.podcall;

/**
 * it is like callback of a production that notify user class of state of it
 */
public interface PodCallback {
    /**
     * this method is triggered when an error occurs that is not fatal and actually
     * does not raise an Exception
     * the details of error can find in parameter
     *
     * @param cause description of error
     */
    void onError(String cause);

    /**
     * is triggered when an event occurs
     * just a descriptive message will pass to caller
     *
     * @param message description of event
     */
    void onEvent(String message);
}
