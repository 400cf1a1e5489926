/*
 * Dagger factory for SquareTeaserSkeletonAdapter, which has no dependencies. One shared factory
 * serves every create call, and each get or newInstance call builds a new adapter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton;

import dagger.internal.Factory;

public final class SquareTeaserSkeletonAdapter_Factory implements Factory<SquareTeaserSkeletonAdapter> {
  @Override
  public SquareTeaserSkeletonAdapter get() {
    return newInstance();
  }

  public static SquareTeaserSkeletonAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SquareTeaserSkeletonAdapter newInstance() {
    return new SquareTeaserSkeletonAdapter();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first access from create, without explicit locking.
     */
    private static final SquareTeaserSkeletonAdapter_Factory INSTANCE = new SquareTeaserSkeletonAdapter_Factory();
  }
}
