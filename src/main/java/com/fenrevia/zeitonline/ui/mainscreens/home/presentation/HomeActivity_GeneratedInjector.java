/*
 * Declares the hook that injects dependencies into a given HomeActivity.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.presentation;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
