/*
 * Builds RealBookmarkRepository objects from ten providers: two network services, the user
 * service, an app usage counter, a Context, three database DAOs, a coroutine scope and a time
 * source. The factory keeps only the providers, and get resolves all ten when it is called and
 * passes them to the repository constructor in a fixed order. create mirrors the constructor, and
 * newInstance takes resolved values to build the repository directly. The bookmark worker
 * factories and BookmarkModule_ProvideBookmarkRepositoryFactory use the same
 * RealBookmarkRepository provider type, so how often a repository is built depends on how that
 * provider is scoped.
 */
package com.fenrevia.zeitonline.ui.bookmark.data;

import android.content.Context;

import com.fenrevia.zeitonline.push.data.network.TeaserNetworkService;
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao;
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao;
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao;
import com.fenrevia.zeitonline.ui.bookmark.data.network.BookmarkNetworkService;
import com.fenrevia.zeitonline.user.UserService;
import com.fenrevia.zeitonline.util.AppUsageCounter;
import com.fenrevia.zeitonline.util.SystemCurrentTimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class RealBookmarkRepository_Factory implements Factory<RealBookmarkRepository> {
  private final Provider<BookmarkNetworkService> bookmarkNetworkServiceProvider;

  private final Provider<TeaserNetworkService> teaserNetworkServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AppUsageCounter> appUsageCounterProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BookmarkDao> bookmarkDaoProvider;

  private final Provider<PodcastFollowDao> podcastFollowDaoProvider;

  private final Provider<PodcastEpisodeDao> podcastEpisodeDaoProvider;

  /**
   * Supplies the CoroutineScope that the repository constructor receives as appScope; this factory
   * neither creates that scope nor cancels it.
   */
  private final Provider<CoroutineScope> appScopeProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix, but it is still a provider and is
   * resolved on each get.
   */
  private final Provider<SystemCurrentTimeProvider> currentTimeProvider;

  public RealBookmarkRepository_Factory(Provider<BookmarkNetworkService> bookmarkNetworkServiceProvider,
      Provider<TeaserNetworkService> teaserNetworkServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppUsageCounter> appUsageCounterProvider, Provider<Context> contextProvider,
      Provider<BookmarkDao> bookmarkDaoProvider,
      Provider<PodcastFollowDao> podcastFollowDaoProvider,
      Provider<PodcastEpisodeDao> podcastEpisodeDaoProvider,
      Provider<CoroutineScope> appScopeProvider,
      Provider<SystemCurrentTimeProvider> currentTimeProvider) {
    this.bookmarkNetworkServiceProvider = bookmarkNetworkServiceProvider;
    this.teaserNetworkServiceProvider = teaserNetworkServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.appUsageCounterProvider = appUsageCounterProvider;
    this.contextProvider = contextProvider;
    this.bookmarkDaoProvider = bookmarkDaoProvider;
    this.podcastFollowDaoProvider = podcastFollowDaoProvider;
    this.podcastEpisodeDaoProvider = podcastEpisodeDaoProvider;
    this.appScopeProvider = appScopeProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public RealBookmarkRepository get() {
    // Each provider is asked for one value per call, left to right in constructor order; whether
    // those values are shared with other objects depends on how each provider is scoped.
    return newInstance(bookmarkNetworkServiceProvider.get(), teaserNetworkServiceProvider.get(), userServiceProvider.get(), appUsageCounterProvider.get(), contextProvider.get(), bookmarkDaoProvider.get(), podcastFollowDaoProvider.get(), podcastEpisodeDaoProvider.get(), appScopeProvider.get(), currentTimeProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor and resolves none of them.
   */
  public static RealBookmarkRepository_Factory create(
      Provider<BookmarkNetworkService> bookmarkNetworkServiceProvider,
      Provider<TeaserNetworkService> teaserNetworkServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<AppUsageCounter> appUsageCounterProvider, Provider<Context> contextProvider,
      Provider<BookmarkDao> bookmarkDaoProvider,
      Provider<PodcastFollowDao> podcastFollowDaoProvider,
      Provider<PodcastEpisodeDao> podcastEpisodeDaoProvider,
      Provider<CoroutineScope> appScopeProvider,
      Provider<SystemCurrentTimeProvider> currentTimeProvider) {
    return new RealBookmarkRepository_Factory(bookmarkNetworkServiceProvider, teaserNetworkServiceProvider, userServiceProvider, appUsageCounterProvider, contextProvider, bookmarkDaoProvider, podcastFollowDaoProvider, podcastEpisodeDaoProvider, appScopeProvider, currentTimeProvider);
  }

  /**
   * Takes values that are already resolved and builds a repository without any provider, so its
   * parameter list must stay in step with the repository constructor.
   */
  public static RealBookmarkRepository newInstance(
      BookmarkNetworkService bookmarkNetworkService,
      TeaserNetworkService teaserNetworkService, UserService userService,
      AppUsageCounter appUsageCounter, Context context, BookmarkDao bookmarkDao,
      PodcastFollowDao podcastFollowDao, PodcastEpisodeDao podcastEpisodeDao,
      CoroutineScope appScope, SystemCurrentTimeProvider currentTimeProvider) {
    return new RealBookmarkRepository(bookmarkNetworkService, teaserNetworkService, userService, appUsageCounter, context, bookmarkDao, podcastFollowDao, podcastEpisodeDao, appScope, currentTimeProvider);
  }
}
