/*
 * Supplies MenuViewModel instances that need no dependencies. One shared factory object answers
 * every request, and each get call builds a fresh view model through newInstance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu;

import dagger.internal.Factory;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  @Override
  public MenuViewModel get() {
    return newInstance();
  }

  public static MenuViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MenuViewModel newInstance() {
    return new MenuViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE. Class
   * initialization then builds it once.
   */
  private static final class InstanceHolder {
    private static final MenuViewModel_Factory INSTANCE = new MenuViewModel_Factory();
  }
}
