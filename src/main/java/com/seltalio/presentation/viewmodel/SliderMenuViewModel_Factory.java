/*
 * Creates SliderMenuViewModel objects for Dagger from three stored providers: an auth repository,
 * a profile repository and a token manager. Each get() pulls one value from every provider and
 * passes all three to newInstance, which calls the view model constructor in that same order.
 * create() builds a factory around the three providers without resolving them.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.local.TokenManager;
import com.seltalio.data.repository.AuthRepository;
import com.seltalio.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SliderMenuViewModel_Factory implements Factory<SliderMenuViewModel> {
  /**
   * Providers are kept instead of their values, so the dependencies are resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SliderMenuViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SliderMenuViewModel get() {
    // The providers are called left to right, matching the constructor's parameter order: auth,
    // profile, then token manager.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static SliderMenuViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SliderMenuViewModel_Factory(authRepositoryProvider, profileRepositoryProvider, tokenManagerProvider);
  }

  /**
   * Takes already resolved dependencies, so callers holding the three objects can build a view
   * model without any providers.
   */
  public static SliderMenuViewModel newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, TokenManager tokenManager) {
    return new SliderMenuViewModel(authRepository, profileRepository, tokenManager);
  }
}
