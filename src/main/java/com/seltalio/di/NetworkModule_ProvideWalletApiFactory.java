/*
 * Builds the WalletApi binding from a Retrofit by handing it to NetworkModule.INSTANCE; create()
 * wraps a Retrofit provider, and get() resolves that provider on every call.
 */
package com.seltalio.di;

import com.seltalio.data.remote.api.WalletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWalletApiFactory implements Factory<WalletApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWalletApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WalletApi get() {
    return provideWalletApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideWalletApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWalletApiFactory(retrofitProvider);
  }

  public static WalletApi provideWalletApi(Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, so a caller never receives a
    // null WalletApi from this factory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWalletApi(retrofit));
  }
}
