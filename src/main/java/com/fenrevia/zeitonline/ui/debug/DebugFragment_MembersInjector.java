/*
 * Fills a DebugFragment's userService, abTester and consentManager fields from three Dagger
 * providers. injectMembers requests one value from each provider per call, in that order, and
 * writes each value into the fragment's field directly, so those fields must be reachable from
 * this package. Each of the three static inject methods sets one field and lets a caller supply a
 * value without a provider.
 */
package com.fenrevia.zeitonline.ui.debug;

import com.fenrevia.zeitonline.abtests.ABTester;
import com.fenrevia.zeitonline.cmp.ConsentManager;
import com.fenrevia.zeitonline.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugFragment_MembersInjector implements MembersInjector<DebugFragment> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ABTester> abTesterProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  public DebugFragment_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<ABTester> abTesterProvider, Provider<ConsentManager> consentManagerProvider) {
    this.userServiceProvider = userServiceProvider;
    this.abTesterProvider = abTesterProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  public static MembersInjector<DebugFragment> create(Provider<UserService> userServiceProvider,
      Provider<ABTester> abTesterProvider, Provider<ConsentManager> consentManagerProvider) {
    return new DebugFragment_MembersInjector(userServiceProvider, abTesterProvider, consentManagerProvider);
  }

  @Override
  public void injectMembers(DebugFragment instance) {
    // If a provider throws, the fields injected before it keep their new values and the later
    // fields are left as they were.
    injectUserService(instance, userServiceProvider.get());
    injectAbTester(instance, abTesterProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
  }

  public static void injectUserService(DebugFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAbTester(DebugFragment instance, ABTester abTester) {
    instance.abTester = abTester;
  }

  public static void injectConsentManager(DebugFragment instance,
      ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }
}
