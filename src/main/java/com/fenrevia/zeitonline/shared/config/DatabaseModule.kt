/*
 * Hilt module in the singleton component that builds two Room databases and hands out their DAOs
 * for injection. ZeitCacheDatabase backs bookmarks, podcast follows and podcast episodes, and
 * ZeitDatabase backs audio playback state and downloaded audio. Each DAO provider takes its
 * database as a parameter. Dagger therefore creates the singleton database first, and each DAO
 * binding reads a property of that one instance.
 */
package com.fenrevia.zeitonline.shared.config

import android.content.Context
import androidx.room.Room
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao
import com.fenrevia.zeitonline.shared.database.ZeitCacheDatabase
import com.fenrevia.zeitonline.shared.database.ZeitDatabase
import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.jvm.JvmStatic

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Provides
    // One Room instance per file: Flows of one instance don't see writes made through another.
    @Singleton
    @JvmStatic
    fun provideCacheDatabase(
        @ApplicationContext context: Context
    ): ZeitCacheDatabase {
        // fallbackToDestructiveMigration makes Room drop and recreate these tables when the schema
        // version changes without a matching migration, so bookmarks, follows and episodes held
        // here can be lost on an upgrade.
        return Room.databaseBuilder(
            context, ZeitCacheDatabase::class.java, "zeit_cache_db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    // One Room instance per file: Flows of one instance don't see writes made through another.
    @Singleton
    @JvmStatic
    fun provideDatabase(
        @ApplicationContext context: Context
    ): ZeitDatabase {
        // There is no destructive fallback here, so a schema version bump without a migration
        // makes Room fail on open instead of wiping playback state and downloaded audio records.
        return Room.databaseBuilder(
            context,
            ZeitDatabase::class.java,
            "zeit_persistent_db"
        )
        .build()
    }


    @Provides
    @Reusable
    @JvmStatic
    fun provideBookmarksDao(
        database: ZeitCacheDatabase
    ): BookmarkDao =database.bookmarkDao


    @Provides
    @Reusable
    @JvmStatic
    fun providePodcastFollowDao(
        database: ZeitCacheDatabase
    ): PodcastFollowDao =database.podcastFollowDao

    @Provides
    @Reusable
    @JvmStatic
    fun providePodcastEpisodesDao(
        database: ZeitCacheDatabase
    ): PodcastEpisodeDao =database.podcastEpisodesDao

    @Provides
    @Reusable
    @JvmStatic
    fun provideStartedAudiosDao(
        database: ZeitDatabase
    ): AudioPlaybackStateTeaserDao =database.audioPlaybackStateTeaserDao


    @Provides
    @Reusable
    @JvmStatic
    fun provideDownloadedAudioDao(
        database: ZeitDatabase
    ): DownloadedAudioDao =database.downloadedAudioDao
}
