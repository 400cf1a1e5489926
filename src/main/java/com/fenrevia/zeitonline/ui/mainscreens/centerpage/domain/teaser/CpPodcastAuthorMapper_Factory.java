/*
 * Provides CpPodcastAuthorMapper objects, which need no constructor arguments. create() shares one
 * lazily initialized factory, and get() constructs a new mapper every time.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class CpPodcastAuthorMapper_Factory implements Factory<CpPodcastAuthorMapper> {
  @Override
  public CpPodcastAuthorMapper get() {
    return newInstance();
  }

  public static CpPodcastAuthorMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CpPodcastAuthorMapper newInstance() {
    return new CpPodcastAuthorMapper();
  }

  /**
   * The JVM initializes this holder on the first access to INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CpPodcastAuthorMapper_Factory INSTANCE = new CpPodcastAuthorMapper_Factory();
  }
}
