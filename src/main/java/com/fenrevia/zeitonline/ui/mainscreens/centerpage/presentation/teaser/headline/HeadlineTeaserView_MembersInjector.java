/*
 * Supplies a HeadlineTeaserView with its user service, its subline and supertitle renderers and
 * its bookmark event handler. The four providers are captured once at construction. Each
 * injectMembers call then pulls one value from each provider and writes it straight into the
 * view's matching field through the static setters.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline;

import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadlineTeaserView_MembersInjector implements MembersInjector<HeadlineTeaserView> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  /**
   * Only stores the providers; none is asked for a value until injectMembers runs.
   */
  public HeadlineTeaserView_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.sublineRendererProvider = sublineRendererProvider;
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
  }

  /**
   * Static entry point that simply forwards to the constructor, so the argument order must match
   * the constructor's.
   */
  public static MembersInjector<HeadlineTeaserView> create(Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider,
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider) {
    return new HeadlineTeaserView_MembersInjector(userServiceProvider, sublineRendererProvider, superTitleRendererProvider, bookmarkEventHandlerProvider);
  }

  @Override
  public void injectMembers(HeadlineTeaserView instance) {
    // Fields are filled in this order. If one provider's get throws, the fields set before it stay
    // set and the rest stay untouched.
    injectUserService(instance, userServiceProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
  }

  /**
   * Each static setter assigns a field directly, so the view's fields cannot be private. The
   * setters can be called without any provider.
   */
  public static void injectUserService(HeadlineTeaserView instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSublineRenderer(HeadlineTeaserView instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }

  public static void injectSuperTitleRenderer(HeadlineTeaserView instance,
      SupertitleRenderer superTitleRenderer) {
    // The field name superTitleRenderer differs in casing from its type SupertitleRenderer.
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectBookmarkEventHandler(HeadlineTeaserView instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }
}
