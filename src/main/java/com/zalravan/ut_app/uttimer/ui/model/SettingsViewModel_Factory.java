/*
 * Builds SettingsViewModel instances for Dagger from an Application provider and a
 * SettingsPrefDataSharedRepository provider. get resolves both providers on every call and passes
 * the values to newInstance, so each call produces a new model. create packages the two providers
 * into a factory, and newInstance takes values that are already resolved.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import android.app.Application;

import com.zalravan.ut_app.uttimer.ui.sharedrepository.SettingsPrefDataSharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<SettingsPrefDataSharedRepository> repositoryProvider;

  /**
   * Both providers are kept unresolved until get runs.
   */
  public SettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<SettingsPrefDataSharedRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<SettingsPrefDataSharedRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(applicationProvider, repositoryProvider);
  }

  public static SettingsViewModel newInstance(Application application,
      SettingsPrefDataSharedRepository repository) {
    return new SettingsViewModel(application, repository);
  }
}
