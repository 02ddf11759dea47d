/*
 * Registers RemainingTimeModel with Hilt's ViewModel lookup. BindsModule, installed in the
 * ViewModel component, places the model into the ViewModel map keyed by its class-name string.
 * KeyModule, installed in the activity-retained component, adds the same string to the key set.
 * Both strings are written out in full here, so a rename of the class must update each of them.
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

public final class RemainingTimeModel_HiltModules {
  private RemainingTimeModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel")
    public abstract ViewModel binds(RemainingTimeModel vm);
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
      return "com.zalravan.ut_app.uttimer.ui.model.RemainingTimeModel";
    }
  }
}
