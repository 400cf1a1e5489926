/*
 * Declares the method a Hilt component implements to inject dependencies into a MenuHeaderView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems;

public interface MenuHeaderView_GeneratedInjector {
  void injectMenuHeaderView(MenuHeaderView menuHeaderView);
}
