/*
 * Fills four dependency fields of a SwipebarTeaserItemView, following the audio teaser injector's
 * pattern but with a subline renderer in place of the audio player and web interface. Each
 * injectMembers call reads every provider once and passes the values to static setters, which
 * write the view's package-visible fields directly and can also be used on their own.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.swipebar.list;

import com.fenrevia.zeitonline.ui.bookmark.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwipebarTeaserItemView_MembersInjector implements MembersInjector<SwipebarTeaserItemView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  /**
   * Stores the four providers in the order user service, subline renderer, supertitle renderer,
   * bookmark handler; create takes them in the same order, and since each has a distinct type,
   * passing two in the wrong places does not compile.
   */
  public SwipebarTeaserItemView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sublineRendererProvider = sublineRendererProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  public static MembersInjector<SwipebarTeaserItemView> create(
      Provider<UserService> userServiceProvider, Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new SwipebarTeaserItemView_MembersInjector(userServiceProvider, sublineRendererProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  /**
   * Fields are set in declaration order; a provider throwing from get() leaves the earlier fields
   * set and the later ones untouched.
   */
  @Override
  public void injectMembers(SwipebarTeaserItemView instance) {
    injectUserService(instance, userServiceProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  public static void injectUserService(SwipebarTeaserItemView instance, UserService userService) {
    instance.userService = userService;
  }

  /**
   * Like the other setters, assigns without checks, so null from a provider reaches the view
   * unchanged.
   */
  public static void injectSublineRenderer(SwipebarTeaserItemView instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }

  public static void injectSuperTitleRenderer(SwipebarTeaserItemView instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(SwipebarTeaserItemView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
