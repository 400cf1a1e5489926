/*
 * Supplies a SearchTeaserView with a user service, a supertitle renderer and a bookmark event
 * handler. It has the same shape as the headline injector but without the subline renderer: three
 * providers are kept from construction, and each injectMembers call makes one get per provider.
 * Each result is assigned to the view's field by a static setter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchTeaserView_MembersInjector implements MembersInjector<SearchTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  public SearchTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Returns a new injector each time, unlike a shared-instance factory; it only forwards to the
   * constructor.
   */
  public static MembersInjector<SearchTeaserView> create(
      Provider<UserService> userServiceProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new SearchTeaserView_MembersInjector(userServiceProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(SearchTeaserView instance) {
    // Fields are filled in this order. A failing get stops the rest, leaving the earlier fields
    // assigned.
    injectUserService(instance, userServiceProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  /**
   * Direct field writes mean the view's fields must be visible within this package.
   */
  public static void injectUserService(SearchTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSuperTitleRenderer(SearchTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(SearchTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
