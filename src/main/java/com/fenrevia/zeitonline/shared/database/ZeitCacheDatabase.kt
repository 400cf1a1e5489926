/*
 * Declares the Room database that caches bookmark teasers, their categories and the crossref rows
 * linking them, together with podcast episode and followed-podcast teasers. Room generates the
 * implementation, which supplies one DAO per abstract property, and the two converters let
 * date-time and list fields be stored in columns.
 */
package com.fenrevia.zeitonline.shared.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenrevia.zeitonline.shared.database.dao.BookmarkDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastEpisodeDao
import com.fenrevia.zeitonline.shared.database.dao.PodcastFollowDao
import com.fenrevia.zeitonline.shared.database.entity.BookmarkCategoryLocal
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserCategoryCrossref
import com.fenrevia.zeitonline.shared.database.entity.BookmarkTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastEpisodeTeaserLocal
import com.fenrevia.zeitonline.shared.database.entity.PodcastFollowTeaserLocal

/**
 * With exportSchema set to false, Room writes no schema file at build time.
 */
@Database(
    entities = [
        BookmarkTeaserLocal::class,
        BookmarkTeaserCategoryCrossref::class,
        BookmarkCategoryLocal::class,
        PodcastEpisodeTeaserLocal::class,
        PodcastFollowTeaserLocal::class
    ],
    version = ZeitCacheDatabase.VERSION,
    exportSchema = false,
)
@TypeConverters(value = [
    ZonedDateTimeConverter::class,
    ListConverter::class
])
abstract class ZeitCacheDatabase : RoomDatabase() {

    abstract val bookmarkDao: BookmarkDao
    abstract val podcastEpisodesDao: PodcastEpisodeDao
    abstract val podcastFollowDao: PodcastFollowDao

    companion object {

        const val VERSION = 2026031801
    }
}
