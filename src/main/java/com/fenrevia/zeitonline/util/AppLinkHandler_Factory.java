/*
 * Creates AppLinkHandler objects, which need no dependencies.
 */
package com.fenrevia.zeitonline.util;

import dagger.internal.Factory;

public final class AppLinkHandler_Factory implements Factory<AppLinkHandler> {
  @Override
  public AppLinkHandler get() {
    return newInstance();
  }

  public static AppLinkHandler_Factory create() {
    // Every call returns the one shared factory, while get still builds a new handler each time.
    return InstanceHolder.INSTANCE;
  }

  public static AppLinkHandler newInstance() {
    return new AppLinkHandler();
  }

  private static final class InstanceHolder {
    private static final AppLinkHandler_Factory INSTANCE = new AppLinkHandler_Factory();
  }
}
