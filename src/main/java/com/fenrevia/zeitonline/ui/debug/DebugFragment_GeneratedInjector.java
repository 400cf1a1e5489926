/*
 * Declares the one method that fills in a DebugFragment's dependencies.
 */
package com.fenrevia.zeitonline.ui.debug;

public interface DebugFragment_GeneratedInjector {
  void injectDebugFragment(DebugFragment debugFragment);
}
