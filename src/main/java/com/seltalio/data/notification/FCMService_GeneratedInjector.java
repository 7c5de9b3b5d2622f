/*
 * Declares the Dagger method that injects dependencies into an FCMService instance.
 */
package com.seltalio.data.notification;

public interface FCMService_GeneratedInjector {
    void injectFCMService(FCMService fcmService);
}
