/*
 * Fills the userService field of a BookmarkAlertBottomDialogFragment. injectMembers asks the
 * stored provider for a UserService and hands it to the static setter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom;

import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkAlertBottomDialogFragment_MembersInjector implements MembersInjector<BookmarkAlertBottomDialogFragment> {
  private final Provider<UserService> userServiceProvider;

  public BookmarkAlertBottomDialogFragment_MembersInjector(
      Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<BookmarkAlertBottomDialogFragment> create(
      Provider<UserService> userServiceProvider) {
    return new BookmarkAlertBottomDialogFragment_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(BookmarkAlertBottomDialogFragment instance) {
    // get is called again for each injection, so whether fragments share one UserService depends
    // on the provider.
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * Assigns the field directly, so userService must not be private in the fragment. Other code can
   * call this with its own UserService.
   */
  public static void injectUserService(BookmarkAlertBottomDialogFragment instance,
      UserService userService) {
    instance.userService = userService;
  }
}
