/*
 * Fills the four dependency fields of an ArticleTeaserView from providers held by one injector
 * instance. The constructor and create only store the providers, and nothing is resolved until
 * injectMembers runs. That method calls each provider once and hands the result to the matching
 * static setter. The setters write straight into the view's fields, so those fields must be
 * visible within this package, and each setter can also be called on its own to set a single
 * field.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleTeaserView_MembersInjector implements MembersInjector<ArticleTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  public ArticleTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sublineRendererProvider = sublineRendererProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Factory with the same effect as the constructor, returned under the MembersInjector interface
   * type.
   */
  public static MembersInjector<ArticleTeaserView> create(
      Provider<UserService> userServiceProvider, Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new ArticleTeaserView_MembersInjector(userServiceProvider, sublineRendererProvider,
        superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  /**
   * Each call asks every provider afresh, so whether the view gets a shared or a new object
   * depends on that provider's own scoping. The four steps are independent and run in declaration
   * order.
   */
  @Override
  public void injectMembers(ArticleTeaserView instance) {
    injectUserService(instance, userServiceProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  /**
   * No null check is made: whatever value is passed, null included, replaces the field.
   */
  public static void injectUserService(ArticleTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSublineRenderer(ArticleTeaserView instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }

  public static void injectSuperTitleRenderer(ArticleTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(ArticleTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
