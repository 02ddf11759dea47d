/*
 * Builds CountdownAlarmDurationModel instances for Dagger from two providers, one for the
 * Application and one for the shared repository. get pulls a value from each provider on every
 * call and passes both to newInstance, so the factory holds no model of its own. create builds the
 * factory from providers, while newInstance builds a model directly from ready values without
 * going through get.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import android.app.Application;

import com.zalravan.ut_app.uttimer.ui.sharedrepository.CountdownAlarmDurationSharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountdownAlarmDurationModel_Factory implements Factory<CountdownAlarmDurationModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<CountdownAlarmDurationSharedRepository> repositoryProvider;

  /**
   * The providers are stored unresolved, and nothing is fetched until get is called.
   */
  public CountdownAlarmDurationModel_Factory(Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CountdownAlarmDurationModel get() {
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static CountdownAlarmDurationModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<CountdownAlarmDurationSharedRepository> repositoryProvider) {
    return new CountdownAlarmDurationModel_Factory(applicationProvider, repositoryProvider);
  }

  public static CountdownAlarmDurationModel newInstance(Application application,
      CountdownAlarmDurationSharedRepository repository) {
    return new CountdownAlarmDurationModel(application, repository);
  }
}
