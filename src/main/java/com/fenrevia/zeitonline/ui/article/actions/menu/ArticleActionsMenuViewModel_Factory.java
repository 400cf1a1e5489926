/*
 * Supplies ArticleActionsMenuViewModel objects by taking six dependencies from providers and
 * passing them to the view model's constructor. The factory only holds the providers and resolves
 * nothing until get is called, so each get resolves every provider again and builds a new view
 * model. create and the constructor take the same six providers in the same order, and newInstance
 * takes the resolved values in that order too. A change to the view model's constructor therefore
 * needs all three parameter lists kept in step.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu;

import android.content.Context;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleActionsMenuViewModel_Factory implements Factory<ArticleActionsMenuViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<Context> contextProvider;

  /**
   * The name says articleActions, but the type is ArticleActionsMenuService, and newInstance
   * passes it on as articleActionsService.
   */
  private final Provider<ArticleActionsMenuService> articleActionsServiceProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<ArticleAllowanceService> articleAllowanceServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  public ArticleActionsMenuViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<Context> contextProvider,
      Provider<ArticleActionsMenuService> articleActionsServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.contextProvider = contextProvider;
    this.articleActionsServiceProvider = articleActionsServiceProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.articleAllowanceServiceProvider = articleAllowanceServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
  }

  @Override
  public ArticleActionsMenuViewModel get() {
    // The providers are resolved left to right, so the configuration repository is obtained before
    // the context and the audio player is obtained last.
    return newInstance(configRepositoryProvider.get(), contextProvider.get(), articleActionsServiceProvider.get(), bookmarkRepositoryProvider.get(), articleAllowanceServiceProvider.get(), audioPlayerProvider.get());
  }

  public static ArticleActionsMenuViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider, Provider<Context> contextProvider,
      Provider<ArticleActionsMenuService> articleActionsServiceProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider) {
    return new ArticleActionsMenuViewModel_Factory(configRepositoryProvider, contextProvider, articleActionsServiceProvider, bookmarkRepositoryProvider, articleAllowanceServiceProvider, audioPlayerProvider);
  }

  /**
   * Takes values that are already resolved, so it builds the view model without going through any
   * provider.
   */
  public static ArticleActionsMenuViewModel newInstance(ConfigRepository configRepository,
      Context context, ArticleActionsMenuService articleActionsService,
      BookmarkRepository bookmarkRepository, ArticleAllowanceService articleAllowanceService,
      AudioPlayer audioPlayer) {
    return new ArticleActionsMenuViewModel(configRepository, context, articleActionsService, bookmarkRepository, articleAllowanceService, audioPlayer);
  }
}
