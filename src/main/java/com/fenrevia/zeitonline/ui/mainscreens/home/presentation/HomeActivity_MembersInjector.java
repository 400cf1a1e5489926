/*
 * Fills fourteen dependency fields of a HomeActivity that was constructed elsewhere; this injector
 * never creates the object itself. The constructor and create only store one provider per
 * dependency. Nothing is resolved until injectMembers runs, which asks each provider once, in a
 * fixed order, and hands each value to the matching static inject method. Each static method can
 * also be called on its own to set a single field without touching the others.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.presentation;

import android.content.SharedPreferences;

import com.fenrevia.zeitonline.billing.BillingHelper;
import com.fenrevia.zeitonline.cmp.ConsentManager;
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager;
import com.fenrevia.zeitonline.offline.util.AudioTeaserDownloadHandler;
import com.fenrevia.zeitonline.push.SilentPushHelper;
import com.fenrevia.zeitonline.push.utils.AirshipHelper;
import com.fenrevia.zeitonline.tracking.services.TrackingServiceSnowplow;
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.ArticleAllowanceService;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppLinkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Each field holds one provider per HomeActivity field; the provider is kept for the injector's
   * whole lifetime and queried again on every injectMembers call.
   */
  private final Provider<BillingHelper> billingHelperProvider;

  private final Provider<SharedPreferences> themeSharedPreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<ArticleAllowanceService> articleAllowanceServiceProvider;

  private final Provider<AudioPlayer> audioPlayerProvider;

  private final Provider<SilentPushHelper> silentPushHelperProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  private final Provider<ConsentManager> consentManagerProvider;

  private final Provider<BookmarkEventHandler> bookmarkEventHandlerProvider;

  private final Provider<TrackingServiceSnowplow> trackingServiceSnowplowProvider;

  private final Provider<AirshipHelper> airshipHelperProvider;

  private final Provider<AudioDownloadManager> audioDownloadManagerProvider;

  /**
   * This provider supplies an AudioTeaserDownloadHandler, while the field and the inject method
   * use the name audioDownloadHandler. injectAudioDownloadHandler writes the HomeActivity field by
   * that name, so renaming one side means renaming the other.
   */
  private final Provider<AudioTeaserDownloadHandler> audioDownloadHandlerProvider;

  private final Provider<AppLinkHandler> appLinkHandlerProvider;

  /**
   * The providers are only stored here and none is called yet, so a null provider shows up as a
   * NullPointerException when injectMembers first calls its get.
   */
  public HomeActivity_MembersInjector(Provider<BillingHelper> billingHelperProvider,
      Provider<SharedPreferences> themeSharedPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<SilentPushHelper> silentPushHelperProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<TrackingServiceSnowplow> trackingServiceSnowplowProvider,
      Provider<AirshipHelper> airshipHelperProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> audioDownloadHandlerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider) {
    this.billingHelperProvider = billingHelperProvider;
    this.themeSharedPreferencesProvider = themeSharedPreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.articleAllowanceServiceProvider = articleAllowanceServiceProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.silentPushHelperProvider = silentPushHelperProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.bookmarkEventHandlerProvider = bookmarkEventHandlerProvider;
    this.trackingServiceSnowplowProvider = trackingServiceSnowplowProvider;
    this.airshipHelperProvider = airshipHelperProvider;
    this.audioDownloadManagerProvider = audioDownloadManagerProvider;
    this.audioDownloadHandlerProvider = audioDownloadHandlerProvider;
    this.appLinkHandlerProvider = appLinkHandlerProvider;
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor. Because every provider
   * type differs, passing two of them in swapped positions fails to compile instead of wiring the
   * wrong dependency into a field.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<BillingHelper> billingHelperProvider,
      Provider<SharedPreferences> themeSharedPreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<ArticleAllowanceService> articleAllowanceServiceProvider,
      Provider<AudioPlayer> audioPlayerProvider,
      Provider<SilentPushHelper> silentPushHelperProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<BookmarkEventHandler> bookmarkEventHandlerProvider,
      Provider<TrackingServiceSnowplow> trackingServiceSnowplowProvider,
      Provider<AirshipHelper> airshipHelperProvider,
      Provider<AudioDownloadManager> audioDownloadManagerProvider,
      Provider<AudioTeaserDownloadHandler> audioDownloadHandlerProvider,
      Provider<AppLinkHandler> appLinkHandlerProvider) {
    // Delegates straight to the constructor with the arguments in the same positions; no
    // validation or caching happens.
    return new HomeActivity_MembersInjector(billingHelperProvider, themeSharedPreferencesProvider, userServiceProvider, articleAllowanceServiceProvider, audioPlayerProvider, silentPushHelperProvider, bookmarkRepositoryProvider, consentManagerProvider, bookmarkEventHandlerProvider, trackingServiceSnowplowProvider, airshipHelperProvider, audioDownloadManagerProvider, audioDownloadHandlerProvider, appLinkHandlerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The calls run top to bottom. If one provider's get throws, the fields before it are already
    // set and the ones after it stay unassigned on the instance. Each call asks its provider
    // again, so injecting the same HomeActivity twice may replace fields with different objects,
    // depending on the scope of each binding.
    injectBillingHelper(instance, billingHelperProvider.get());
    injectThemeSharedPreferences(instance, themeSharedPreferencesProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectArticleAllowanceService(instance, articleAllowanceServiceProvider.get());
    injectAudioPlayer(instance, audioPlayerProvider.get());
    injectSilentPushHelper(instance, silentPushHelperProvider.get());
    injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    injectConsentManager(instance, consentManagerProvider.get());
    injectBookmarkEventHandler(instance, bookmarkEventHandlerProvider.get());
    injectTrackingServiceSnowplow(instance, trackingServiceSnowplowProvider.get());
    injectAirshipHelper(instance, airshipHelperProvider.get());
    injectAudioDownloadManager(instance, audioDownloadManagerProvider.get());
    injectAudioDownloadHandler(instance, audioDownloadHandlerProvider.get());
    injectAppLinkHandler(instance, appLinkHandlerProvider.get());
  }

  /**
   * Each static inject method is a plain field write, which needs the HomeActivity field to be
   * visible from this package. No null check is made, so passing null leaves that field null.
   */
  public static void injectBillingHelper(HomeActivity instance, BillingHelper billingHelper) {
    instance.billingHelper = billingHelper;
  }

  public static void injectThemeSharedPreferences(HomeActivity instance,
      SharedPreferences themeSharedPreferences) {
    instance.themeSharedPreferences = themeSharedPreferences;
  }

  public static void injectUserService(HomeActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectArticleAllowanceService(HomeActivity instance,
      ArticleAllowanceService articleAllowanceService) {
    instance.articleAllowanceService = articleAllowanceService;
  }

  public static void injectAudioPlayer(HomeActivity instance, AudioPlayer audioPlayer) {
    instance.audioPlayer = audioPlayer;
  }

  public static void injectSilentPushHelper(HomeActivity instance,
      SilentPushHelper silentPushHelper) {
    instance.silentPushHelper = silentPushHelper;
  }

  public static void injectBookmarkRepository(HomeActivity instance,
      BookmarkRepository bookmarkRepository) {
    instance.bookmarkRepository = bookmarkRepository;
  }

  public static void injectConsentManager(HomeActivity instance, ConsentManager consentManager) {
    instance.consentManager = consentManager;
  }

  public static void injectBookmarkEventHandler(HomeActivity instance,
      BookmarkEventHandler bookmarkEventHandler) {
    instance.bookmarkEventHandler = bookmarkEventHandler;
  }

  public static void injectTrackingServiceSnowplow(HomeActivity instance,
      TrackingServiceSnowplow trackingServiceSnowplow) {
    instance.trackingServiceSnowplow = trackingServiceSnowplow;
  }

  public static void injectAirshipHelper(HomeActivity instance, AirshipHelper airshipHelper) {
    instance.airshipHelper = airshipHelper;
  }

  public static void injectAudioDownloadManager(HomeActivity instance,
      AudioDownloadManager audioDownloadManager) {
    instance.audioDownloadManager = audioDownloadManager;
  }

  public static void injectAudioDownloadHandler(HomeActivity instance,
      AudioTeaserDownloadHandler audioDownloadHandler) {
    instance.audioDownloadHandler = audioDownloadHandler;
  }

  public static void injectAppLinkHandler(HomeActivity instance, AppLinkHandler appLinkHandler) {
    // This is the last write that injectMembers performs, and nothing runs after it. Work that
    // depends on these fields therefore has to be started by the caller of injectMembers or by
    // HomeActivity itself once injection has returned.
    instance.appLinkHandler = appLinkHandler;
  }
}
