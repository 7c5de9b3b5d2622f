/*
 * Supplies NotificationViewModel objects to Dagger. The factory keeps a Provider of
 * NotificationRepository. Each get() asks that provider for a repository and hands it to
 * newInstance, which runs the view model constructor, while create() just wraps a given provider
 * in a new factory.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The repository is fetched on each call, not once when the factory is built.
    return newInstance(notificationRepositoryProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
