/*
 * Declares one method that takes a messaging service instance and returns nothing, for injecting
 * into it.
 */
package com.seltalio.service;

public interface MyFirebaseMessagingService_GeneratedInjector {
  void injectMyFirebaseMessagingService(MyFirebaseMessagingService myFirebaseMessagingService);
}
