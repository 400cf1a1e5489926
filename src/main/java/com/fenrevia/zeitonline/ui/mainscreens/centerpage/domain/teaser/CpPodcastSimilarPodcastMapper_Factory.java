/*
 * Supplies CpPodcastSimilarPodcastMapper objects, which have no dependencies. Every get() returns
 * a new mapper, while create() returns the same factory each time.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser;

import dagger.internal.Factory;

public final class CpPodcastSimilarPodcastMapper_Factory
    implements Factory<CpPodcastSimilarPodcastMapper> {
  @Override
  public CpPodcastSimilarPodcastMapper get() {
    return newInstance();
  }

  public static CpPodcastSimilarPodcastMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CpPodcastSimilarPodcastMapper newInstance() {
    return new CpPodcastSimilarPodcastMapper();
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, on first access through create(), under the JVM's class initialization
     * rules.
     */
    private static final CpPodcastSimilarPodcastMapper_Factory INSTANCE = new CpPodcastSimilarPodcastMapper_Factory();
  }
}
