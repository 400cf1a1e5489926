/*
 * Builds AudioDownloadManager objects for Dagger from six providers: the Android context, the
 * offline file manager, the audio DAO, the download preferences, the network state manager and the
 * user service. The constructor only stores these providers, and nothing is resolved until get
 * runs. get asks each provider in turn and passes the results to newInstance. create wraps
 * providers, and newInstance takes ready-made values.
 */
package com.fenrevia.zeitonline.offline.data.manager;

import android.content.Context;

import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao;
import com.fenrevia.zeitonline.offline.data.presentation.settings.DownloadPreferences;
import com.fenrevia.zeitonline.offline.util.NetworkStateManager;
import com.fenrevia.zeitonline.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioDownloadManager_Factory implements Factory<AudioDownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OfflineFileManager> fileManagerProvider;

  private final Provider<DownloadedAudioDao> daoProvider;

  private final Provider<DownloadPreferences> downloadPreferencesProvider;

  private final Provider<NetworkStateManager> networkStateManagerProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Stores the providers without calling or checking them, so building the factory does no
   * dependency lookups.
   */
  public AudioDownloadManager_Factory(Provider<Context> contextProvider,
      Provider<OfflineFileManager> fileManagerProvider, Provider<DownloadedAudioDao> daoProvider,
      Provider<DownloadPreferences> downloadPreferencesProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<UserService> userServiceProvider) {
    this.contextProvider = contextProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.daoProvider = daoProvider;
    this.downloadPreferencesProvider = downloadPreferencesProvider;
    this.networkStateManagerProvider = networkStateManagerProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public AudioDownloadManager get() {
    // Resolves providers in parameter order, from the context through to the user service. Any
    // provider side effects happen in that order, and each call yields a new AudioDownloadManager
    // with nothing cached.
    return newInstance(contextProvider.get(), fileManagerProvider.get(), daoProvider.get(), downloadPreferencesProvider.get(), networkStateManagerProvider.get(), userServiceProvider.get());
  }

  public static AudioDownloadManager_Factory create(Provider<Context> contextProvider,
      Provider<OfflineFileManager> fileManagerProvider, Provider<DownloadedAudioDao> daoProvider,
      Provider<DownloadPreferences> downloadPreferencesProvider,
      Provider<NetworkStateManager> networkStateManagerProvider,
      Provider<UserService> userServiceProvider) {
    return new AudioDownloadManager_Factory(contextProvider, fileManagerProvider, daoProvider, downloadPreferencesProvider, networkStateManagerProvider, userServiceProvider);
  }

  public static AudioDownloadManager newInstance(Context context, OfflineFileManager fileManager,
      DownloadedAudioDao dao, DownloadPreferences downloadPreferences,
      NetworkStateManager networkStateManager, UserService userService) {
    // Argument order must match the AudioDownloadManager constructor. All six parameter types
    // differ, so a swapped pair fails to compile.
    return new AudioDownloadManager(context, fileManager, dao, downloadPreferences, networkStateManager, userService);
  }
}
