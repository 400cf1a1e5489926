/*
 * Fills the two renderer fields of an existing SingleVideoFragment: injectMembers pulls a
 * SupertitleRenderer and a SublineRenderer from its providers and writes each through a static
 * setter that assigns the field directly. Unlike the story fragment's injector, no UserService is
 * involved here. Assignments run supertitle first and subline second, so a provider that fails
 * partway leaves the subline field untouched.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleVideoFragment_MembersInjector implements MembersInjector<SingleVideoFragment> {
  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  public SingleVideoFragment_MembersInjector(
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<SublineRenderer> sublineRendererProvider) {
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.sublineRendererProvider = sublineRendererProvider;
  }

  public static MembersInjector<SingleVideoFragment> create(
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<SublineRenderer> sublineRendererProvider) {
    return new SingleVideoFragment_MembersInjector(superTitleRendererProvider, sublineRendererProvider);
  }

  @Override
  public void injectMembers(SingleVideoFragment instance) {
    // Each call queries both providers again, so reinjecting replaces the renderers unless they
    // are bound as single instances.
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
  }

  public static void injectSuperTitleRenderer(SingleVideoFragment instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectSublineRenderer(SingleVideoFragment instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }
}
