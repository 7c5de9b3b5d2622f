/*
 * Creates BankViewModel instances. get() resolves a BankRepository and passes it to newInstance,
 * which calls the constructor; create() wraps a provider so the factory can be wired in.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.BankRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BankViewModel_Factory implements Factory<BankViewModel> {
  private final Provider<BankRepository> bankRepositoryProvider;

  public BankViewModel_Factory(Provider<BankRepository> bankRepositoryProvider) {
    this.bankRepositoryProvider = bankRepositoryProvider;
  }

  @Override
  public BankViewModel get() {
    // Reads the provider again on each call, so every get() returns a fresh view model.
    return newInstance(bankRepositoryProvider.get());
  }

  public static BankViewModel_Factory create(Provider<BankRepository> bankRepositoryProvider) {
    return new BankViewModel_Factory(bankRepositoryProvider);
  }

  public static BankViewModel newInstance(BankRepository bankRepository) {
    return new BankViewModel(bankRepository);
  }
}
