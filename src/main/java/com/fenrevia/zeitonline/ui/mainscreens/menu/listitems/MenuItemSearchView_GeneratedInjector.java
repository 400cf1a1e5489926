/*
 * Declares the method a Hilt component implements to inject fields into a MenuItemSearchView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems;

public interface MenuItemSearchView_GeneratedInjector {
  void injectMenuItemSearchView(MenuItemSearchView menuItemSearchView);
}
