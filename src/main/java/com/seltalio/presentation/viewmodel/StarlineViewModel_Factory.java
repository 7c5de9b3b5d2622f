/*
 * Builds StarlineViewModel instances for Dagger. It keeps a Provider of StarlineRepository, and
 * get() resolves it and passes the result to newInstance, which runs the constructor. create()
 * wraps a provider in a new factory.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.StarlineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StarlineViewModel_Factory implements Factory<StarlineViewModel> {
  private final Provider<StarlineRepository> starlineRepositoryProvider;

  public StarlineViewModel_Factory(Provider<StarlineRepository> starlineRepositoryProvider) {
    this.starlineRepositoryProvider = starlineRepositoryProvider;
  }

  @Override
  public StarlineViewModel get() {
    // The repository is requested from the provider only when a view model is asked for.
    return newInstance(starlineRepositoryProvider.get());
  }

  public static StarlineViewModel_Factory create(
      Provider<StarlineRepository> starlineRepositoryProvider) {
    return new StarlineViewModel_Factory(starlineRepositoryProvider);
  }

  public static StarlineViewModel newInstance(StarlineRepository starlineRepository) {
    return new StarlineViewModel(starlineRepository);
  }
}
