/*
 * Declares the method a Hilt component implements to inject fields into a StoryFragment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

public interface StoryFragment_GeneratedInjector {
  void injectStoryFragment(StoryFragment storyFragment);
}
