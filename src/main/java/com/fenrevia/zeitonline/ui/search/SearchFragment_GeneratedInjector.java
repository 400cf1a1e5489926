/*
 * Declares the hook a component uses to inject a SearchFragment's dependencies.
 */
package com.fenrevia.zeitonline.ui.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
