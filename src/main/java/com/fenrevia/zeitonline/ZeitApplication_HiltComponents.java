/*
 * Declares the dependency-injection component tree for the whole app: one @Singleton root,
 * SingletonC, and seven subcomponents, each tied to an Android lifetime. A parent gains a child
 * only through the small builder modules: a component that lists XxxCBuilderModule gets XxxC as a
 * subcomponent and a library builder type bound to XxxC.Builder. So SingletonC parents
 * ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC, ActivityC
 * parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. A child sees every binding
 * of its ancestors, and each _GeneratedInjector interface a component implements adds the inject
 * method for one Android class, which can only be injected from that component.
 */
package com.fenrevia.zeitonline;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.fenrevia.zeitonline.advertisement.AdvertisementViewModel_HiltModules;
import com.fenrevia.zeitonline.billing.BillingViewModel_HiltModules;
import com.fenrevia.zeitonline.fontsettings.FontSizeSettingsFragment_GeneratedInjector;
import com.fenrevia.zeitonline.navigation.NavigationViewModel_HiltModules;
import com.fenrevia.zeitonline.offline.data.presentation.downloaded.DownloadedAudiosFragment_GeneratedInjector;
import com.fenrevia.zeitonline.offline.data.presentation.downloaded.DownloadedAudiosViewModel_HiltModules;
import com.fenrevia.zeitonline.offline.data.presentation.offline.OfflineScreenViewModel_HiltModules;
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadPreferencesModule;
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsFragment_GeneratedInjector;
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadSettingsViewModel_HiltModules;
import com.fenrevia.zeitonline.offline.data.service.AudioDownloadService_GeneratedInjector;
import com.fenrevia.zeitonline.preloading.PreloadingViewModel_HiltModules;
import com.fenrevia.zeitonline.push.PushViewModel_HiltModules;
import com.fenrevia.zeitonline.push.data.config.AudioActionsEntryPoint;
import com.fenrevia.zeitonline.push.ui.NotificationFragment_GeneratedInjector;
import com.fenrevia.zeitonline.push.ui.NotificationsViewModel_HiltModules;
import com.fenrevia.zeitonline.shared.config.AppModule;
import com.fenrevia.zeitonline.shared.config.DatabaseModule;
import com.fenrevia.zeitonline.shared.config.NetworkModule;
import com.fenrevia.zeitonline.shared.web.WebFragment_GeneratedInjector;
import com.fenrevia.zeitonline.shared.web.WebViewModel_HiltModules;
import com.fenrevia.zeitonline.tracking.TrackingViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.article.ArticleFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.article.actions.ArticleActionsXmlWrapper_GeneratedInjector;
import com.fenrevia.zeitonline.ui.article.actions.menu.ArticleActionsMenuViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.bookmark.config.BookmarkModule;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.components.audioplayer.notification.AudioForegroundService_GeneratedInjector;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerBigView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerSmallView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.debug.DebugFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.imagegallery.ImageGalleryFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.config.CenterPageModule;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.start.CenterPagePagerFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.TeaserListViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.advertisement.AdvertisementView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.article.ArticleTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.list.adapter.AudioListTeaserItemView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audioplaylist.AudioPlaylistTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.poster.AudioPosterTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.AudioTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.tile.AudioTileTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.carousel.CarouselTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region.CpPlaylistRegionView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.headline.HeadlineTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.AudioListItemTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.podcast.small.PodcastSmallTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.squarecompact.SquareCompactTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.search.SearchTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.square.SquareTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.wide.WideTeaserView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.home.config.HomeModule;
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.BookmarkAlertBottomDialogFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftBottomDialogFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.articlegift.ArticleGiftViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context.ContextMenuBottomDialogFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context.ContextMenuBottomSheetViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetDialogFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.followings.FollowingsBottomSheetViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.mainscreens.menu.contentmenu.ContentMenuView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuFooterView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuHeaderView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuItemSearchView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.menu.usermenu.UserMenuView_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.story.SingleStoryFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.story.SingleVideoFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.story.StoryFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.mainscreens.story.StoryViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.search.SearchFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.search.SearchViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.teaserlist.continuelistening.presentation.ContinueListeningViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation.FollowedPodcastEpisodesFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.teaserlist.followedpodcasts.presentation.FollowedPodcastEpisodesViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesFragment_GeneratedInjector;
import com.fenrevia.zeitonline.ui.podcastepisodes.presentation.PodcastEpisodesViewModel_HiltModules;
import com.fenrevia.zeitonline.ui.themesettings.ThemeSettingsFragment_GeneratedInjector;
import com.fenrevia.zeitonline.widgets.headline.HeadlineWidgetService_GeneratedInjector;
import com.fenrevia.zeitonline.widgets.shared.WidgetSettingsFragment_GeneratedInjector;

import com.fenrevia.zeitonline.ui.bookmark.data.AddBookmarkWorker_HiltModule;
import com.fenrevia.zeitonline.ui.bookmark.data.RemoveBookmarkWorker_HiltModule;
import com.fenrevia.zeitonline.widgets.recommended.RecommendedNewsWorker_HiltModule;
import com.fenrevia.zeitonline.widgets.audio.AudioNewsWorker_HiltModule;
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWorker_HiltModule;
import com.fenrevia.zeitonline.widgets.mostread.MostReadNewsWorker_HiltModule;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the nested component and module types only; the private constructor below keeps it from
 * being instantiated.
 */
public final class ZeitApplication_HiltComponents {
  private ZeitApplication_HiltComponents() {
  }

  /**
   * Makes ViewWithFragmentC a subcomponent of whichever component installs this module; FragmentC
   * is the only one that does, so these views are always built under a fragment.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so every FragmentC is a child of an activity component and
   * inherits activity and activity-retained bindings.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * This is the builder that the FragmentComponentBuilderEntryPoint on ActivityC hands out,
     * which is how a fragment builds its component from its host activity's component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, so view components hang off an activity and see activity bindings
   * but no fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Handed out through ViewComponentManager.ViewComponentBuilderEntryPoint, which ActivityC
     * implements, when an injected view builds its component.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only by ActivityRetainedC, so each ViewModelC sits under the retained component
   * rather than an activity and cannot reach activity or fragment bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory obtains this builder to create a separate ViewModelC for each injected
     * ViewModel it constructs.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only by ActivityRetainedC, so an activity component can only be built once its
   * retained component exists.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Handed out through ActivityComponentManager.ActivityComponentBuilderEntryPoint, which
     * ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only by SingletonC, so every retained component shares the one app-wide graph.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Reached through the ActivityRetainedComponentBuilderEntryPoint that SingletonC implements
     * when an activity's retained component is first created.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only by SingletonC, so service components sit directly under the app graph with no
   * activity in between.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Handed out through ServiceComponentManager.ServiceComponentBuilderEntryPoint, which
     * SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Per-activity component; HomeActivity is the only activity it injects. The two HiltWrapper
   * modules supply the Activity instance and the default ViewModel factories, and the entry points
   * expose those factories plus the fragment and view builders, which is how fragments and views
   * hosted in the activity get their own components. An activity without an injector listed here
   * has no inject method to call.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ZeitApplication_HiltComponents.FragmentCBuilderModule.class,
          ZeitApplication_HiltComponents.ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements HomeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // The activity component manager binds the Activity instance through this builder before
    // calling build().
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AdvertisementViewModel_HiltModules.KeyModule.class,
          ArticleActionsMenuViewModel_HiltModules.KeyModule.class,
          ArticleGiftViewModel_HiltModules.KeyModule.class,
          AudioPlayerViewModel_HiltModules.KeyModule.class,
          BillingViewModel_HiltModules.KeyModule.class,
          BookmarkViewModel_HiltModules.KeyModule.class,
          ContextMenuBottomSheetViewModel_HiltModules.KeyModule.class,
          ContinueListeningViewModel_HiltModules.KeyModule.class,
          DownloadSettingsViewModel_HiltModules.KeyModule.class,
          DownloadedAudiosViewModel_HiltModules.KeyModule.class,
          FollowedPodcastEpisodesViewModel_HiltModules.KeyModule.class,
          FollowingsBottomSheetViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          MenuViewModel_HiltModules.KeyModule.class,
          NavigationViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OfflineScreenViewModel_HiltModules.KeyModule.class,
          PodcastEpisodesViewModel_HiltModules.KeyModule.class,
          PreloadingViewModel_HiltModules.KeyModule.class,
          PushViewModel_HiltModules.KeyModule.class,
          SearchViewModel_HiltModules.KeyModule.class,
          StoryViewModel_HiltModules.KeyModule.class,
          TeaserListViewModel_HiltModules.KeyModule.class,
          TrackingViewModel_HiltModules.KeyModule.class,
          WebViewModel_HiltModules.KeyModule.class,
          ZeitApplication_HiltComponents.ActivityCBuilderModule.class,
          ZeitApplication_HiltComponents.ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built by ActivityRetainedComponentManager, which keeps the instance inside a retained
    // ViewModel so one retained component serves an activity across recreation.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Created once per injected ViewModel. Each BindsModule puts one ViewModel's provider into the
   * map returned by ViewModelFactoriesEntryPoint; HiltViewModelFactory looks the requested class
   * up in that map and builds it inside this component. A ViewModel whose key is registered in
   * ActivityRetainedC but whose BindsModule is missing here has no provider to be built from.
   */
  @Subcomponent(
      modules = {
          AdvertisementViewModel_HiltModules.BindsModule.class,
          ArticleActionsMenuViewModel_HiltModules.BindsModule.class,
          ArticleGiftViewModel_HiltModules.BindsModule.class,
          AudioPlayerViewModel_HiltModules.BindsModule.class,
          BillingViewModel_HiltModules.BindsModule.class,
          BookmarkViewModel_HiltModules.BindsModule.class,
          ContextMenuBottomSheetViewModel_HiltModules.BindsModule.class,
          ContinueListeningViewModel_HiltModules.BindsModule.class,
          DownloadSettingsViewModel_HiltModules.BindsModule.class,
          DownloadedAudiosViewModel_HiltModules.BindsModule.class,
          FollowedPodcastEpisodesViewModel_HiltModules.BindsModule.class,
          FollowingsBottomSheetViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          MenuViewModel_HiltModules.BindsModule.class,
          NavigationViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OfflineScreenViewModel_HiltModules.BindsModule.class,
          PodcastEpisodesViewModel_HiltModules.BindsModule.class,
          PreloadingViewModel_HiltModules.BindsModule.class,
          PushViewModel_HiltModules.BindsModule.class,
          SearchViewModel_HiltModules.BindsModule.class,
          StoryViewModel_HiltModules.BindsModule.class,
          TeaserListViewModel_HiltModules.BindsModule.class,
          TrackingViewModel_HiltModules.BindsModule.class,
          WebViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Receives the SavedStateHandle of the ViewModel being created before build(), so each
    // ViewModel gets the state of its own owner.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Injects the 25 fragment classes listed, bottom-sheet dialogs included, and exposes the
   * fragment's default ViewModel factories plus the builder for views that need fragment bindings.
   * Because FragmentC is a child of ActivityC, a fragment can only be injected when its host
   * activity's component exists.
   */
  @Subcomponent(
      modules = ZeitApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FontSizeSettingsFragment_GeneratedInjector,
      DownloadedAudiosFragment_GeneratedInjector,
      DownloadSettingsFragment_GeneratedInjector,
      NotificationFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      ArticleFragment_GeneratedInjector,
      BookmarkFragment_GeneratedInjector,
      DebugFragment_GeneratedInjector,
      ImageGalleryFragment_GeneratedInjector,
      CenterPagePagerFragment_GeneratedInjector,
      TeaserListFragment_GeneratedInjector,
      MenuFragment_GeneratedInjector,
      BookmarkAlertBottomDialogFragment_GeneratedInjector,
      ArticleGiftBottomDialogFragment_GeneratedInjector,
      ContextMenuBottomDialogFragment_GeneratedInjector,
      FollowingsBottomSheetDialogFragment_GeneratedInjector,
      SingleStoryFragment_GeneratedInjector,
      SingleVideoFragment_GeneratedInjector,
      StoryFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      ContinueListeningFragment_GeneratedInjector,
      FollowedPodcastEpisodesFragment_GeneratedInjector,
      PodcastEpisodesFragment_GeneratedInjector,
      ThemeSettingsFragment_GeneratedInjector,
      WidgetSettingsFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentComponentManager binds the Fragment instance through this builder before build().
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Injects the 24 custom views listed: article actions, the two audio players, the teaser views
   * and the menu items. It installs no modules, so these views get only the View instance plus
   * bindings from ActivityC and its ancestors; fragment bindings are visible only under
   * ViewWithFragmentC.
   */
  @Subcomponent
  public abstract static class ViewC implements ArticleActionsXmlWrapper_GeneratedInjector,
      AudioPlayerBigView_GeneratedInjector,
      AudioPlayerSmallView_GeneratedInjector,
      AdvertisementView_GeneratedInjector,
      ArticleTeaserView_GeneratedInjector,
      AudioListTeaserItemView_GeneratedInjector,
      AudioPlaylistTeaserView_GeneratedInjector,
      AudioPosterTeaserView_GeneratedInjector,
      AudioTeaserView_GeneratedInjector,
      AudioTileTeaserView_GeneratedInjector,
      CarouselTeaserView_GeneratedInjector,
      CpPlaylistRegionView_GeneratedInjector,
      HeadlineTeaserView_GeneratedInjector,
      AudioListItemTeaserView_GeneratedInjector,
      PodcastSmallTeaserView_GeneratedInjector,
      SquareCompactTeaserView_GeneratedInjector,
      SearchTeaserView_GeneratedInjector,
      SquareTeaserView_GeneratedInjector,
      WideTeaserView_GeneratedInjector,
      ContentMenuView_GeneratedInjector,
      MenuFooterView_GeneratedInjector,
      MenuHeaderView_GeneratedInjector,
      MenuItemSearchView_GeneratedInjector,
      UserMenuView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    /**
     * ViewComponentManager binds the View instance through this builder before build().
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC that implements no injector interfaces, so no view class is injected
   * through it; it gives the ViewWithFragmentComponentBuilderEntryPoint on FragmentC a builder to
   * return.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Injects the download, audio foreground and headline widget services; with no modules of its
   * own, these services draw on the Service instance and the singleton graph only.
   */
  @Subcomponent
  public abstract static class ServiceC implements AudioDownloadService_GeneratedInjector,
      AudioForegroundService_GeneratedInjector,
      HeadlineWidgetService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * ServiceComponentManager binds the Service instance through this builder before build(),
     * giving each service object its own component.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the graph, created once for the application and injected into it through
   * ZeitApplication_GeneratedInjector. The app's modules for app, network, database, bookmark,
   * center page, home and download preferences supply bindings visible to every descendant.
   * HiltWrapper_WorkerFactoryModule together with the six worker modules lets the worker factory
   * construct those WorkManager workers with injected dependencies, so a new injected worker needs
   * its module listed here. AudioActionsEntryPoint lets code outside injection pull bindings
   * straight from this component.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          BookmarkModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          RecommendedNewsWorker_HiltModule.class,
          AudioNewsWorker_HiltModule.class,
          HeadlinesWorker_HiltModule.class,
          MostReadNewsWorker_HiltModule.class,
          RemoveBookmarkWorker_HiltModule.class,
          AddBookmarkWorker_HiltModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          CenterPageModule.class,
          DatabaseModule.class,
          DownloadPreferencesModule.class,
          HomeModule.class,
          NetworkModule.class,
          ZeitApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          ZeitApplication_HiltComponents.ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ZeitApplication_GeneratedInjector,
      AudioActionsEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
