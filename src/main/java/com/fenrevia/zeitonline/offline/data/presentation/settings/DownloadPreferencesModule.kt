/*
 * Makes Hilt supply DownloadPreferencesImpl wherever DownloadPreferences is requested, as one
 * application-wide instance.
 */
package com.fenrevia.zeitonline.offline.data.presentation.settings

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DownloadPreferencesModule {
    @Binds
    @Singleton
    abstract fun bindDownloadPreferences(impl: DownloadPreferencesImpl): DownloadPreferences
}
