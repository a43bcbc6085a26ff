/*
 * Callback interface receiving user-id updates and, optionally, push messages.
 */
package com.fennolin.podchat.notification;

@FunctionalInterface
public interface INotification {
    void onUserIdUpdated(String userId);
    /**
     * Empty default keeps one abstract method, so lambdas still fit.
     */
    default void onPushMessageReceived(String pushMessage){}
}
