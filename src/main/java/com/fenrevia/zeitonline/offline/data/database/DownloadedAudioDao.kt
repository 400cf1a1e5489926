/*
 * Room data-access interface for the downloaded_audio table: it looks up or checks one row by
 * audioUuid, lists all rows newest first by downloadedAt, either once or as a Flow that re-emits
 * on table changes, exposes a live row count, and inserts or deletes DownloadedAudioEntity rows.
 */
package com.fenrevia.zeitonline.offline.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadedAudioDao {

    @Query("SELECT * FROM downloaded_audio WHERE audioUuid = :audioUuid")
    suspend fun getDownloadedAudio(audioUuid: String): DownloadedAudioEntity?

    @Query("SELECT * FROM downloaded_audio ORDER BY downloadedAt DESC")
    fun getAllDownloadedAudiosFlow(): Flow<List<DownloadedAudioEntity>>

    @Query("SELECT * FROM downloaded_audio ORDER BY downloadedAt DESC")
    suspend fun getAllDownloadedAudios(): List<DownloadedAudioEntity>

    @Query("SELECT COUNT(*) FROM downloaded_audio")
    fun getDownloadCountFlow(): Flow<Int>

    @Query("SELECT EXISTS(SELECT 1 FROM downloaded_audio WHERE audioUuid = :audioUuid)")
    suspend fun isAudioDownloaded(audioUuid: String): Boolean

    /**
     * With REPLACE, an insert that collides on the entity's primary key or a unique column removes
     * the stored row and writes this one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDownloadedAudio(audio: DownloadedAudioEntity)

    @Delete
    suspend fun deleteDownloadedAudio(audio: DownloadedAudioEntity)
}
