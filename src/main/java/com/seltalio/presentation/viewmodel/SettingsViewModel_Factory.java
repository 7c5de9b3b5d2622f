/*
 * Builds SettingsViewModel instances for Dagger from a stored Provider of
 * PushNotificationRepository. get() resolves the repository and passes it to newInstance, which
 * calls the constructor directly. create() is the static entry point that wraps a provider in a
 * factory.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public SettingsViewModel_Factory(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The provider is asked only here, so the repository is not resolved until a view model is
    // actually requested.
    return newInstance(pushNotificationRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new SettingsViewModel_Factory(pushNotificationRepositoryProvider);
  }

  public static SettingsViewModel newInstance(
      PushNotificationRepository pushNotificationRepository) {
    return new SettingsViewModel(pushNotificationRepository);
  }
}
