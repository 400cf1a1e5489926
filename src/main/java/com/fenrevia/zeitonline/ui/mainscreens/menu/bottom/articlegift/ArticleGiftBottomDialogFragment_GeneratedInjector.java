/*
 * Declares the one method a component uses to fill an ArticleGiftBottomDialogFragment's injected
 * members.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift;

public interface ArticleGiftBottomDialogFragment_GeneratedInjector {
  void injectArticleGiftBottomDialogFragment(
      ArticleGiftBottomDialogFragment articleGiftBottomDialogFragment);
}
