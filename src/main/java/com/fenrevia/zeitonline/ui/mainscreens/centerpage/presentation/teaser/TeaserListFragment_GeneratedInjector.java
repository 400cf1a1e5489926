package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

public interface TeaserListFragment_GeneratedInjector {
  void injectTeaserListFragment(TeaserListFragment teaserListFragment);
}
