/*
 * Declares the hook a component uses to inject members into a ContinueListeningFragment.
 */
package com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation;

public interface ContinueListeningFragment_GeneratedInjector {
  void injectContinueListeningFragment(ContinueListeningFragment continueListeningFragment);
}
