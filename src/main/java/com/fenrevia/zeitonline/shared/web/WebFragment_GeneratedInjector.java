/*
 * Declares one method that takes a WebFragment to have its dependencies injected.
 */
package com.fenrevia.zeitonline.shared.web;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
