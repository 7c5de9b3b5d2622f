/*
 * Creates BetPlacementViewModel instances from providers of a BettingRepository, a
 * MarketRepository and a ProfileRepository. get() resolves all three and passes them to
 * newInstance, which calls the constructor. create() builds the factory from providers, and
 * newInstance serves callers that already hold the repositories.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.BettingRepository;
import com.seltalio.data.repository.MarketRepository;
import com.seltalio.data.repository.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BetPlacementViewModel_Factory implements Factory<BetPlacementViewModel> {
  private final Provider<BettingRepository> bettingRepositoryProvider;

  private final Provider<MarketRepository> marketRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public BetPlacementViewModel_Factory(Provider<BettingRepository> bettingRepositoryProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.bettingRepositoryProvider = bettingRepositoryProvider;
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public BetPlacementViewModel get() {
    // Providers are read in constructor order and re-read on every call, so each get() yields a
    // new view model; whether the repositories themselves are shared depends on how their
    // providers are bound.
    return newInstance(bettingRepositoryProvider.get(), marketRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static BetPlacementViewModel_Factory create(
      Provider<BettingRepository> bettingRepositoryProvider,
      Provider<MarketRepository> marketRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new BetPlacementViewModel_Factory(bettingRepositoryProvider, marketRepositoryProvider, profileRepositoryProvider);
  }

  public static BetPlacementViewModel newInstance(BettingRepository bettingRepository,
      MarketRepository marketRepository, ProfileRepository profileRepository) {
    return new BetPlacementViewModel(bettingRepository, marketRepository, profileRepository);
  }
}
