/*
 * Supplies the CountdownAlarmDurationModel key string from KeyModule as a Dagger factory. create
 * always returns one shared instance, kept in a nested holder class so that it is built on first
 * use. provide passes the string through checkNotNullFromProvides, which rejects a null result.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountdownAlarmDurationModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CountdownAlarmDurationModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CountdownAlarmDurationModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CountdownAlarmDurationModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CountdownAlarmDurationModel_HiltModules_KeyModule_ProvideFactory();
  }
}
