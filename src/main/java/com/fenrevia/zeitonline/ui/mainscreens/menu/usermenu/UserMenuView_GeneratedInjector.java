/*
 * Declares the method a Hilt component implements to inject fields into a UserMenuView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu;

public interface UserMenuView_GeneratedInjector {
  void injectUserMenuView(UserMenuView userMenuView);
}
