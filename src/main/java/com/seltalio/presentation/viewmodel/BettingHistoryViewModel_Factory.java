/*
 * Creates BettingHistoryViewModel instances. get() pulls a BettingHistoryRepository from its
 * provider and passes it to newInstance, which calls the constructor. create() wraps the provider
 * for wiring.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.BettingHistoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BettingHistoryViewModel_Factory implements Factory<BettingHistoryViewModel> {
  private final Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider;

  public BettingHistoryViewModel_Factory(
      Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider) {
    this.bettingHistoryRepositoryProvider = bettingHistoryRepositoryProvider;
  }

  @Override
  public BettingHistoryViewModel get() {
    // Each call resolves the provider again and constructs a separate view model; this factory
    // holds no instance between calls.
    return newInstance(bettingHistoryRepositoryProvider.get());
  }

  public static BettingHistoryViewModel_Factory create(
      Provider<BettingHistoryRepository> bettingHistoryRepositoryProvider) {
    return new BettingHistoryViewModel_Factory(bettingHistoryRepositoryProvider);
  }

  public static BettingHistoryViewModel newInstance(
      BettingHistoryRepository bettingHistoryRepository) {
    // Takes the repository as given, with no null check.
    return new BettingHistoryViewModel(bettingHistoryRepository);
  }
}
