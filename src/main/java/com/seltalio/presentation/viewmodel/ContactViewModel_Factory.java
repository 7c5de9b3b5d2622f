/*
 * Creates ContactViewModel instances from a MarketRepository provider. get() resolves the
 * repository and hands it to newInstance, which calls the constructor; create() builds the factory
 * around a provider.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.MarketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactViewModel_Factory implements Factory<ContactViewModel> {
  private final Provider<MarketRepository> marketRepositoryProvider;

  public ContactViewModel_Factory(Provider<MarketRepository> marketRepositoryProvider) {
    this.marketRepositoryProvider = marketRepositoryProvider;
  }

  @Override
  public ContactViewModel get() {
    // The provider is asked again on every call, so repeated get() calls return distinct view
    // models.
    return newInstance(marketRepositoryProvider.get());
  }

  public static ContactViewModel_Factory create(
      Provider<MarketRepository> marketRepositoryProvider) {
    return new ContactViewModel_Factory(marketRepositoryProvider);
  }

  public static ContactViewModel newInstance(MarketRepository marketRepository) {
    // Accepts the repository without a null check.
    return new ContactViewModel(marketRepository);
  }
}
