/*
 * Declares a second Room database, apart from ZeitCacheDatabase, that stores downloaded audio
 * records and audio playback state. Each is reached through its own DAO.
 */
package com.fenrevia.zeitonline.shared.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioDao
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity
import com.fenrevia.zeitonline.shared.database.dao.AudioPlaybackStateTeaserDao
import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal

/**
 * The version must increase whenever DownloadedAudioEntity or AudioPlaybackStateTeaserLocal change
 * shape. Its schema is tracked apart from ZeitCacheDatabase.
 */
@Database(
    entities = [
        DownloadedAudioEntity::class,
        AudioPlaybackStateTeaserLocal::class
    ],
    version = 2025011601,
    exportSchema = false,
)
/**
 * Uses the same converters as ZeitCacheDatabase, so date-time and list fields are stored the same
 * way in both databases.
 */
@TypeConverters(value = [
    ZonedDateTimeConverter::class,
    ListConverter::class
])
abstract class ZeitDatabase : RoomDatabase() {

    abstract val downloadedAudioDao: DownloadedAudioDao
    abstract val audioPlaybackStateTeaserDao: AudioPlaybackStateTeaserDao
}
