/*
 * Fills the three injected fields of a SquareTeaserView from providers captured at construction.
 * injectMembers calls get on each provider once per view, in a fixed order: user service,
 * supertitle renderer, bookmark handler. It writes each result straight into the view's field. The
 * static inject methods let a caller set one field alone. The view's fields must be visible from
 * this package, since they are assigned directly rather than through setters.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SquareTeaserView_MembersInjector implements MembersInjector<SquareTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  public SquareTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  public static MembersInjector<SquareTeaserView> create(
      Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new SquareTeaserView_MembersInjector(userServiceProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(SquareTeaserView instance) {
    // Each injectMembers call asks the providers again; whether views share instances depends on
    // how those providers are scoped. If one get throws, the fields before it stay assigned and
    // those after it stay unset.
    injectUserService(instance, userServiceProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  /**
   * Stores the argument directly with no null check, so a null passed here ends up in the view's
   * field.
   */
  public static void injectUserService(SquareTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSuperTitleRenderer(SquareTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(SquareTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
