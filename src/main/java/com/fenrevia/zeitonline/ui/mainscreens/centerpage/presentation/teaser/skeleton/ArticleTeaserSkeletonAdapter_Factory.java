/*
 * Dagger factory for ArticleTeaserSkeletonAdapter, which takes no dependencies. A single shared
 * factory serves every create call, and each get or newInstance call builds a new adapter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.skeleton;

import dagger.internal.Factory;

public final class ArticleTeaserSkeletonAdapter_Factory implements Factory<ArticleTeaserSkeletonAdapter> {
  @Override
  public ArticleTeaserSkeletonAdapter get() {
    return newInstance();
  }

  public static ArticleTeaserSkeletonAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ArticleTeaserSkeletonAdapter newInstance() {
    return new ArticleTeaserSkeletonAdapter();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this once, on the first access from create, so no explicit locking is
     * needed.
     */
    private static final ArticleTeaserSkeletonAdapter_Factory INSTANCE = new ArticleTeaserSkeletonAdapter_Factory();
  }
}
