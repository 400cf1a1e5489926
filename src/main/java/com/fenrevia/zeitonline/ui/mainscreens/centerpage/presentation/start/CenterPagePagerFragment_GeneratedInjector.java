/*
 * Declares the hook that injects dependencies into a CenterPagePagerFragment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start;

public interface CenterPagePagerFragment_GeneratedInjector {
  void injectCenterPagePagerFragment(CenterPagePagerFragment centerPagePagerFragment);
}
