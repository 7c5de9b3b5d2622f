/*
 * Creates MaintenanceViewModel instances. get() resolves a MaintenanceRepository from the stored
 * provider and passes it to newInstance, which calls the constructor; create() lets wiring code
 * build the factory from a provider.
 */
package com.seltalio.presentation.viewmodel;

import com.seltalio.data.repository.MaintenanceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MaintenanceViewModel_Factory implements Factory<MaintenanceViewModel> {
  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  public MaintenanceViewModel_Factory(
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
  }

  @Override
  public MaintenanceViewModel get() {
    // The provider is resolved again on each call, so this factory never returns the same view
    // model twice.
    return newInstance(maintenanceRepositoryProvider.get());
  }

  public static MaintenanceViewModel_Factory create(
      Provider<MaintenanceRepository> maintenanceRepositoryProvider) {
    return new MaintenanceViewModel_Factory(maintenanceRepositoryProvider);
  }

  public static MaintenanceViewModel newInstance(MaintenanceRepository maintenanceRepository) {
    // Passes the repository straight to the constructor with no checks.
    return new MaintenanceViewModel(maintenanceRepository);
  }
}
