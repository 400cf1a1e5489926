/*
 * Supplies AdTeaserMapper objects, which have no dependencies. create() shares one factory and
 * get() builds a new mapper per call.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class AdTeaserMapper_Factory implements Factory<AdTeaserMapper> {
  @Override
  public AdTeaserMapper get() {
    return newInstance();
  }

  public static AdTeaserMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry point usable without a factory instance; get() delegates here.
   */
  public static AdTeaserMapper newInstance() {
    return new AdTeaserMapper();
  }

  private static final class InstanceHolder {
    private static final AdTeaserMapper_Factory INSTANCE = new AdTeaserMapper_Factory();
  }
}
