/*
 * Builds the WinningApi binding by passing a Retrofit to NetworkModule.INSTANCE.provideWinningApi;
 * create() wraps a Retrofit provider, and get() resolves it again on each call.
 */
package com.seltalio.di;

import com.seltalio.data.remote.api.WinningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideWinningApiFactory implements Factory<WinningApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWinningApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WinningApi get() {
    return provideWinningApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideWinningApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWinningApiFactory(retrofitProvider);
  }

  public static WinningApi provideWinningApi(Retrofit retrofit) {
    // A null result from the module method raises NullPointerException here, so the WinningApi
    // binding is never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWinningApi(retrofit));
  }
}
