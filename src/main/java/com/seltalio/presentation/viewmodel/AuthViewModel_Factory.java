/*
 * Creates AuthViewModel instances from three providers. get() resolves a Context, an
 * AuthRepository and a PushNotificationRepository, then passes them to newInstance, which calls
 * the constructor. The static create() builds the factory from providers, and newInstance serves
 * callers that already hold the three values.
 */
package com.seltalio.presentation.viewmodel;

import android.content.Context;

import com.seltalio.data.repository.AuthRepository;
import com.seltalio.data.repository.PushNotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  public AuthViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.pushNotificationRepositoryProvider = pushNotificationRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Resolves all three providers in constructor order on every call and returns a new
    // AuthViewModel; nothing is cached in this factory.
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), pushNotificationRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<PushNotificationRepository> pushNotificationRepositoryProvider) {
    return new AuthViewModel_Factory(contextProvider, authRepositoryProvider, pushNotificationRepositoryProvider);
  }

  /**
   * Passes its arguments to the constructor unchecked, in the same order.
   */
  public static AuthViewModel newInstance(Context context, AuthRepository authRepository,
      PushNotificationRepository pushNotificationRepository) {
    return new AuthViewModel(context, authRepository, pushNotificationRepository);
  }
}
