/*
 * Declares the method a Hilt component implements to inject fields into a SingleVideoFragment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

public interface SingleVideoFragment_GeneratedInjector {
  void injectSingleVideoFragment(SingleVideoFragment singleVideoFragment);
}
