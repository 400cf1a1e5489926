/*
 * Declares the method a Hilt component implements to inject fields into a SingleStoryFragment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

public interface SingleStoryFragment_GeneratedInjector {
  void injectSingleStoryFragment(SingleStoryFragment singleStoryFragment);
}
