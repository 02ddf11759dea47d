/*
 * Provides the RemainingTimeModel key string from KeyModule as a Dagger factory. create returns a
 * single shared instance, which the nested holder class builds on first use. provide passes the
 * string through checkNotNullFromProvides, which refuses null.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemainingTimeModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RemainingTimeModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RemainingTimeModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RemainingTimeModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemainingTimeModel_HiltModules_KeyModule_ProvideFactory();
  }
}
