/*
 * Declares the method a Hilt component implements to inject fields into a MenuFooterView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems;

public interface MenuFooterView_GeneratedInjector {
  void injectMenuFooterView(MenuFooterView menuFooterView);
}
