/*
 * Dagger factory for HeadlineTeaserSkeletonAdapter, which takes no dependencies. A single shared
 * factory serves every create call, and each get or newInstance call builds a new adapter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton;

import dagger.internal.Factory;

public final class HeadlineTeaserSkeletonAdapter_Factory implements Factory<HeadlineTeaserSkeletonAdapter> {
  @Override
  public HeadlineTeaserSkeletonAdapter get() {
    return newInstance();
  }

  public static HeadlineTeaserSkeletonAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeadlineTeaserSkeletonAdapter newInstance() {
    return new HeadlineTeaserSkeletonAdapter();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first access from create, so no explicit locking is
     * needed.
     */
    private static final HeadlineTeaserSkeletonAdapter_Factory INSTANCE = new HeadlineTeaserSkeletonAdapter_Factory();
  }
}
