/*
 * Builds ArticleActionsMenuService objects from a Context provider: get resolves the Context when
 * it is called and passes it to the constructor, while newInstance takes a Context from the
 * caller.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleActionsMenuService_Factory implements Factory<ArticleActionsMenuService> {
  private final Provider<Context> contextProvider;

  public ArticleActionsMenuService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ArticleActionsMenuService get() {
    // Nothing is cached here, so each get returns a new service.
    return newInstance(contextProvider.get());
  }

  public static ArticleActionsMenuService_Factory create(Provider<Context> contextProvider) {
    return new ArticleActionsMenuService_Factory(contextProvider);
  }

  public static ArticleActionsMenuService newInstance(Context context) {
    return new ArticleActionsMenuService(context);
  }
}
