/*
 * Creates WalletViewModel objects for Dagger from three stored providers: a wallet repository, a
 * bank repository and a notice API client. get() resolves all three and passes them to
 * newInstance, which calls the constructor in the same order. create() wraps the providers in a
 * new factory without resolving anything.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.remote.api.NoticeApi;
import com.seltalio.data.repository.BankRepository;
import com.seltalio.data.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<BankRepository> bankRepositoryProvider;

  /**
   * The view model receives the API client directly, alongside the two repositories.
   */
  private final Provider<NoticeApi> noticeApiProvider;

  /**
   * Only stores the providers; no dependency is resolved here.
   */
  public WalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider,
      Provider<BankRepository> bankRepositoryProvider, Provider<NoticeApi> noticeApiProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.bankRepositoryProvider = bankRepositoryProvider;
    this.noticeApiProvider = noticeApiProvider;
  }

  @Override
  public WalletViewModel get() {
    // Providers are called left to right in constructor order: wallet, bank, then notice API.
    return newInstance(walletRepositoryProvider.get(), bankRepositoryProvider.get(), noticeApiProvider.get());
  }

  public static WalletViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<BankRepository> bankRepositoryProvider, Provider<NoticeApi> noticeApiProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider, bankRepositoryProvider, noticeApiProvider);
  }

  /**
   * Takes already resolved dependencies, so a view model can be built without going through
   * providers.
   */
  public static WalletViewModel newInstance(WalletRepository walletRepository,
      BankRepository bankRepository, NoticeApi noticeApi) {
    return new WalletViewModel(walletRepository, bankRepository, noticeApi);
  }
}
