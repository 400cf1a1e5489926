/*
 * Fills the four injected fields of a WideTeaserView from providers stored at construction.
 * injectMembers resolves each provider once per view and assigns the result directly to the view's
 * field. The order is user service, subline renderer, supertitle renderer, then bookmark handler.
 * The static per-field methods let a caller set a single dependency without an injector instance.
 * The view's fields must be reachable from this package, because they are written directly.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WideTeaserView_MembersInjector implements MembersInjector<WideTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public WideTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sublineRendererProvider = sublineRendererProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  public static MembersInjector<WideTeaserView> create(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new WideTeaserView_MembersInjector(userServiceProvider, sublineRendererProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(WideTeaserView instance) {
    // Providers are queried in this order on every call. If one throws, the fields set before it
    // keep their new values and the later fields are left untouched.
    injectUserService(instance, userServiceProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  public static void injectUserService(WideTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Assigns the argument as given, null included, so a caller setting this field alone must supply
   * a usable renderer itself.
   */
  public static void injectSublineRenderer(WideTeaserView instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }

  public static void injectSuperTitleRenderer(WideTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(WideTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
