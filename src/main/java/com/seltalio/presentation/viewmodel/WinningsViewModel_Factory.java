/*
 * Supplies WinningsViewModel objects to Dagger. A stored Provider of WinningRepository is resolved
 * in get() and passed to newInstance, which calls the constructor. create() wraps a provider in a
 * new factory.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.WinningRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinningsViewModel_Factory implements Factory<WinningsViewModel> {
  private final Provider<WinningRepository> winningRepositoryProvider;

  public WinningsViewModel_Factory(Provider<WinningRepository> winningRepositoryProvider) {
    this.winningRepositoryProvider = winningRepositoryProvider;
  }

  @Override
  public WinningsViewModel get() {
    // A repository is drawn from the provider on every call.
    return newInstance(winningRepositoryProvider.get());
  }

  public static WinningsViewModel_Factory create(
      Provider<WinningRepository> winningRepositoryProvider) {
    return new WinningsViewModel_Factory(winningRepositoryProvider);
  }

  public static WinningsViewModel newInstance(WinningRepository winningRepository) {
    return new WinningsViewModel(winningRepository);
  }
}
