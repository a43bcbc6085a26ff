package com.fennolin.podcall;

/**
 * User should implements this to trigger initial event of podCall after an instance of it was created
 */
public interface IPodCall {
    /**
     * this is the interface that should implement by user
     * it is called after construction of podCall class and notify user that
     * podCall is ready to use
     *
     * @param podCallInstance the ready PodCall instance
     */
    void onCameraReady(PodCall podCallInstance);

    /**
     * this method is triggered when PodCall encounters error that is not fatal and actually
     * does not raise an Exception
     * the details of error can find in parameter
     *
     * @param cause description of error
     */
    void onError(String cause);

    /**
     * is triggered when event occurs in PodCall
     * if an event occurs for example on event just a descriptive message will pass to caller
     *
     * @param message description of event
     */
    void onEvent(String message);
}
