/*
 * Builds TeaserDiffCallback objects from two providers of teaser view-state lists, one for the new
 * list and one for the old. get() resolves both and passes them to newInstance, which calls the
 * constructor with the new list first.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class TeaserDiffCallback_Factory implements Factory<TeaserDiffCallback> {
  private final Provider<List<? extends TeaserViewState>> newTeasersProvider;

  private final Provider<List<? extends TeaserViewState>> oldTeasersProvider;

  public TeaserDiffCallback_Factory(Provider<List<? extends TeaserViewState>> newTeasersProvider,
      Provider<List<? extends TeaserViewState>> oldTeasersProvider) {
    this.newTeasersProvider = newTeasersProvider;
    this.oldTeasersProvider = oldTeasersProvider;
  }

  @Override
  public TeaserDiffCallback get() {
    return newInstance(newTeasersProvider.get(), oldTeasersProvider.get());
  }

  public static TeaserDiffCallback_Factory create(
      Provider<List<? extends TeaserViewState>> newTeasersProvider,
      Provider<List<? extends TeaserViewState>> oldTeasersProvider) {
    return new TeaserDiffCallback_Factory(newTeasersProvider, oldTeasersProvider);
  }

  public static TeaserDiffCallback newInstance(List<? extends TeaserViewState> newTeasers,
      List<? extends TeaserViewState> oldTeasers) {
    // The constructor takes newTeasers before oldTeasers. Passing them in swapped order would give
    // each list to the other's parameter.
    return new TeaserDiffCallback(newTeasers, oldTeasers);
  }
}
