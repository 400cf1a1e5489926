/*
 * Gives out CpPodcastInfoMapper objects built with the no-argument constructor, one per get()
 * call, from a single factory shared through create().
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class CpPodcastInfoMapper_Factory implements Factory<CpPodcastInfoMapper> {
  @Override
  public CpPodcastInfoMapper get() {
    return newInstance();
  }

  public static CpPodcastInfoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * get() delegates here, so both paths build mappers the same way.
   */
  public static CpPodcastInfoMapper newInstance() {
    return new CpPodcastInfoMapper();
  }

  private static final class InstanceHolder {
    private static final CpPodcastInfoMapper_Factory INSTANCE = new CpPodcastInfoMapper_Factory();
  }
}
