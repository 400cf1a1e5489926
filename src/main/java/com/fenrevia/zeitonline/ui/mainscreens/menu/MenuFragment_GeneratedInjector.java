/*
 * Declares the one method a component uses to fill a MenuFragment's injected members.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
