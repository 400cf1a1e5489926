/*
 * Fills the bookmarkRepository field of a ContextMenuBottomDialogFragment. injectMembers fetches a
 * BookmarkRepository from the stored provider and passes it to the static setter.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context;

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextMenuBottomDialogFragment_MembersInjector implements MembersInjector<ContextMenuBottomDialogFragment> {
  /**
   * Kept as a provider so the repository is looked up at injection time, not when the injector is
   * built.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public ContextMenuBottomDialogFragment_MembersInjector(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  public static MembersInjector<ContextMenuBottomDialogFragment> create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new ContextMenuBottomDialogFragment_MembersInjector(bookmarkRepositoryProvider);
  }

  @Override
  public void injectMembers(ContextMenuBottomDialogFragment instance) {
    // Each injection calls get again. Whether fragments share one repository depends on the
    // provider.
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so bookmarkRepository must be reachable from this package. Callers
   * can pass their own repository.
   */
  public static void injectBookmarkRepository(ContextMenuBottomDialogFragment instance,
      BookmarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }
}
