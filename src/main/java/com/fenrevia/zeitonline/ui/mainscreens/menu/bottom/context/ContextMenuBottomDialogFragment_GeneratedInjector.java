/*
 * Declares the one method a component uses to fill a ContextMenuBottomDialogFragment's injected
 * members.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

public interface ContextMenuBottomDialogFragment_GeneratedInjector {
  void injectContextMenuBottomDialogFragment(
      ContextMenuBottomDialogFragment contextMenuBottomDialogFragment);
}
