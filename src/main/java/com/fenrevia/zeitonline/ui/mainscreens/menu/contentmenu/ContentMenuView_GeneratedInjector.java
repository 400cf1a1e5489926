/*
 * Declares the method a Hilt component implements to inject fields into a ContentMenuView.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu;

public interface ContentMenuView_GeneratedInjector {
  void injectContentMenuView(ContentMenuView contentMenuView);
}
