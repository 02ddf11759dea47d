/*
 * Exposes the CustomTimerListModel key string from KeyModule as a Dagger factory. create hands
 * back one shared instance, built lazily through the nested holder class. provide checks the
 * string with checkNotNullFromProvides, which fails on null.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomTimerListModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CustomTimerListModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CustomTimerListModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CustomTimerListModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomTimerListModel_HiltModules_KeyModule_ProvideFactory();
  }
}
