/*
 * Declares the hook that injects dependencies into a MainActivity instance.
 */
package com.zalravan.ut_app.uttimer.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
