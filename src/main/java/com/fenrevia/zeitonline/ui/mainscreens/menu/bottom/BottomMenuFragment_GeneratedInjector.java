/*
 * Declares one method that fills in a given BottomMenuFragment's dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom;

public interface BottomMenuFragment_GeneratedInjector {
  void injectBottomMenuFragment(BottomMenuFragment bottomMenuFragment);
}
