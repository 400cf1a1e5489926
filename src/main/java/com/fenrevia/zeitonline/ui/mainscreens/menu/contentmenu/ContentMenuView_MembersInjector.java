/*
 * Sets the userService field of an existing ContentMenuView: injectMembers asks the held provider
 * for a UserService and passes it to the static injectUserService, which writes the field
 * directly.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu;

import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentMenuView_MembersInjector implements MembersInjector<ContentMenuView> {
  private final Provider<UserService> userServiceProvider;

  public ContentMenuView_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ContentMenuView> create(
      Provider<UserService> userServiceProvider) {
    return new ContentMenuView_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(ContentMenuView instance) {
    // The provider is queried on every call, so a second injection can assign a different object
    // unless UserService is bound as a single instance.
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectUserService(ContentMenuView instance, UserService userService) {
    instance.userService = userService;
  }
}
