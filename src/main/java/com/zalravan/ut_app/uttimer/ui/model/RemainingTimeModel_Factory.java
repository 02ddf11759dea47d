/*
 * Builds RemainingTimeModel instances for Dagger from an Application provider. Each get call
 * resolves the provider and passes the result to newInstance, so no model is cached between calls.
 * create wraps a provider into a factory, and newInstance builds a model directly.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemainingTimeModel_Factory implements Factory<RemainingTimeModel> {
  private final Provider<Application> applicationProvider;

  public RemainingTimeModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RemainingTimeModel get() {
    return newInstance(applicationProvider.get());
  }

  public static RemainingTimeModel_Factory create(Provider<Application> applicationProvider) {
    return new RemainingTimeModel_Factory(applicationProvider);
  }

  public static RemainingTimeModel newInstance(Application application) {
    return new RemainingTimeModel(application);
  }
}
