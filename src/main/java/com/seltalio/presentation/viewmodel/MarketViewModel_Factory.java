/*
 * Creates MarketViewModel instances from providers of a MarketRepository, a WalletRepository and a
 * TokenManager. get() resolves all three and passes them to newInstance, which calls the
 * constructor. create() builds the factory from providers, and newInstance serves callers that
 * already hold the values.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.local.TokenManager;
import com.seltalio.data.repository.MarketRepository;
import com.seltalio.data.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketViewModel_Factory implements Factory<MarketViewModel> {
  private final Provider<MarketRepository> marketRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public MarketViewModel_Factory(Provider<MarketRepository> marketRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.marketRepositoryProvider = marketRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public MarketViewModel get() {
    // Providers are read in constructor order on every call, so each get() builds a new
    // MarketViewModel; whether the TokenManager and the repositories are shared depends on how
    // those providers are bound.
    return newInstance(marketRepositoryProvider.get(), walletRepositoryProvider.get(), tokenManagerProvider.get());
  }

  public static MarketViewModel_Factory create(Provider<MarketRepository> marketRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new MarketViewModel_Factory(marketRepositoryProvider, walletRepositoryProvider, tokenManagerProvider);
  }

  public static MarketViewModel newInstance(MarketRepository marketRepository,
      WalletRepository walletRepository, TokenManager tokenManager) {
    // Does no null checks and keeps the constructor's argument order.
    return new MarketViewModel(marketRepository, walletRepository, tokenManager);
  }
}
