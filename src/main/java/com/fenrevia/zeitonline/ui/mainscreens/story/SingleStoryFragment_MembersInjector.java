/*
 * Fills three fields of an existing SingleStoryFragment: a SupertitleRenderer, a UserService and a
 * SublineRenderer. injectMembers reads each provider once per call and passes the value to a
 * matching static setter that assigns the field directly; the setters can also be used alone when
 * a dependency is already in hand. The fields are set one after another, supertitle renderer
 * first, then user service, then subline renderer, so a provider that throws leaves the later
 * fields unset.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story;

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SublineRenderer;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared.SupertitleRenderer;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleStoryFragment_MembersInjector implements MembersInjector<SingleStoryFragment> {
  /**
   * Held as a provider so a renderer is obtained only when injectMembers runs, not when this
   * injector is built.
   */
  private final Provider<SupertitleRenderer> superTitleRendererProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<SublineRenderer> sublineRendererProvider;

  public SingleStoryFragment_MembersInjector(
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider) {
    this.superTitleRendererProvider = superTitleRendererProvider;
    this.userServiceProvider = userServiceProvider;
    this.sublineRendererProvider = sublineRendererProvider;
  }

  public static MembersInjector<SingleStoryFragment> create(
      Provider<SupertitleRenderer> superTitleRendererProvider,
      Provider<UserService> userServiceProvider,
      Provider<SublineRenderer> sublineRendererProvider) {
    return new SingleStoryFragment_MembersInjector(superTitleRendererProvider, userServiceProvider, sublineRendererProvider);
  }

  @Override
  public void injectMembers(SingleStoryFragment instance) {
    injectSuperTitleRenderer(instance, superTitleRendererProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectSublineRenderer(instance, sublineRendererProvider.get());
  }

  public static void injectSuperTitleRenderer(SingleStoryFragment instance,
      SupertitleRenderer superTitleRenderer) {
    instance.superTitleRenderer = superTitleRenderer;
  }

  public static void injectUserService(SingleStoryFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectSublineRenderer(SingleStoryFragment instance,
      SublineRenderer sublineRenderer) {
    instance.sublineRenderer = sublineRenderer;
  }
}
