/*
 * Registers CountdownAlarmDurationModel with Hilt's ViewModel lookup in two halves. BindsModule,
 * installed in the ViewModel component, puts the model into a map of ViewModels keyed by its fully
 * qualified class-name string. KeyModule, installed in the activity-retained component, adds that
 * same string to the key set. The two strings are identical, so a change to one must be made to
 * the other.
 */
package com.zalravan.ut_app.uttimer.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CountdownAlarmDurationModel_HiltModules {
  private CountdownAlarmDurationModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel")
    public abstract ViewModel binds(CountdownAlarmDurationModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.zalravan.ut_app.uttimer.ui.model.CountdownAlarmDurationModel";
    }
  }
}
