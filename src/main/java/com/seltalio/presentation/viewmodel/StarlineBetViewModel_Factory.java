/*
 * Supplies StarlineBetViewModel objects to Dagger. The factory stores a Provider of
 * StarlineRepository. get() resolves it and hands the repository to newInstance, which calls the
 * constructor, while create() wraps a provider without resolving it.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.StarlineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarlineBetViewModel_Factory implements Factory<StarlineBetViewModel> {
  private final Provider<StarlineRepository> starlineRepositoryProvider;

  public StarlineBetViewModel_Factory(Provider<StarlineRepository> starlineRepositoryProvider) {
    this.starlineRepositoryProvider = starlineRepositoryProvider;
  }

  @Override
  public StarlineBetViewModel get() {
    // A repository is drawn from the provider on every call.
    return newInstance(starlineRepositoryProvider.get());
  }

  public static StarlineBetViewModel_Factory create(
      Provider<StarlineRepository> starlineRepositoryProvider) {
    return new StarlineBetViewModel_Factory(starlineRepositoryProvider);
  }

  public static StarlineBetViewModel newInstance(StarlineRepository starlineRepository) {
    return new StarlineBetViewModel(starlineRepository);
  }
}
