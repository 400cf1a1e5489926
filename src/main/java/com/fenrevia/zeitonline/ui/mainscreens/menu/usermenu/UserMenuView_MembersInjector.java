/*
 * Writes a UserService into the userService field of an existing UserMenuView; injectMembers draws
 * it from the provider and routes it through injectUserService.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu;

import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMenuView_MembersInjector implements MembersInjector<UserMenuView> {
  private final Provider<UserService> userServiceProvider;

  public UserMenuView_MembersInjector(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<UserMenuView> create(Provider<UserService> userServiceProvider) {
    return new UserMenuView_MembersInjector(userServiceProvider);
  }

  @Override
  public void injectMembers(UserMenuView instance) {
    // Nothing checks the value here; it lands in the field exactly as the provider returns it.
    injectUserService(instance, userServiceProvider.get());
  }

  public static void injectUserService(UserMenuView instance, UserService userService) {
    instance.userService = userService;
  }
}
