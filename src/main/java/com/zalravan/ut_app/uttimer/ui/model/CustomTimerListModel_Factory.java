/*
 * Builds CustomTimerListModel instances for Dagger from a single Application provider. get
 * resolves the provider on each call and hands the result to newInstance, so every call yields a
 * new model. create wraps a provider into a factory, and newInstance builds a model straight from
 * an Application.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomTimerListModel_Factory implements Factory<CustomTimerListModel> {
  private final Provider<Application> applicationProvider;

  public CustomTimerListModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomTimerListModel get() {
    return newInstance(applicationProvider.get());
  }

  public static CustomTimerListModel_Factory create(Provider<Application> applicationProvider) {
    return new CustomTimerListModel_Factory(applicationProvider);
  }

  public static CustomTimerListModel newInstance(Application application) {
    return new CustomTimerListModel(application);
  }
}
