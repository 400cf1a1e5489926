/*
 * Fills the userService and audioDownloadManager fields of an existing ArticleActionsXmlWrapper
 * from two providers, rather than passing them through a constructor. Each injectMembers call asks
 * both providers for a value, the user service first and then the audio download manager, and
 * writes each value straight into the instance's field.
 */
package com.fenrevia.zeitonline.ui.article.actions;

import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleActionsXmlWrapper_MembersInjector implements MembersInjector<ArticleActionsXmlWrapper> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  public ArticleActionsXmlWrapper_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
  }

  public static MembersInjector<ArticleActionsXmlWrapper> create(
      Provider<UserService> userServiceProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider) {
    return new ArticleActionsXmlWrapper_MembersInjector(userServiceProvider, audioDownloadManagerProvider);
  }

  @Override
  public void injectMembers(ArticleActionsXmlWrapper instance) {
    // Each call asks the provider for a new value, so whether wrappers share one UserService
    // depends on how that provider is scoped, not on this injector.
    injectUserService(instance, userServiceProvider.get());
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
  }

  /**
   * Static so that a caller that already holds a value can set the field without a provider;
   * because it assigns the field directly, that field cannot be private.
   */
  public static void injectUserService(ArticleActionsXmlWrapper instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAudioDownloadManager(ArticleActionsXmlWrapper instance,
      AudioDownloadManager audioDownloadManager) {
    instance.audioDownloadManager = audioDownloadManager;
  }
}
