package com.zalravan.ut_app.uttimer.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SettingsViewModel for Hilt's ViewModel lookup. Both keys below must match its full
 * class name.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry keyed by that name.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to the key set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalravan.ut_app.uttimer.ui.model.SettingsViewModel";
    }
  }
}
