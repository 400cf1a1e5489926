/*
 * Room DAO for audio playback state rows. An insert replaces any row that has the same primary
 * key. Both reads return Flows that emit again, newest first, whenever the table changes.
 */
package com.fenrevia.zeitonline.shared.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.fenrevia.zeitonline.shared.database.entity.AudioPlaybackStateTeaserLocal
import kotlinx.coroutines.flow.Flow

@Dao
interface AudioPlaybackStateTeaserDao {
    @Insert(onConflict = REPLACE)
    suspend fun insert(entity: AudioPlaybackStateTeaserLocal)

    @Query("SELECT * FROM AudioPlaybackStateTeaserLocal ORDER BY modifiedAt DESC")
    fun getAllFlow(): Flow<List<AudioPlaybackStateTeaserLocal>>

    /**
     * For last = 3, this emits at most the three most recently modified rows that have isFinished
     * false.
     */
    @Query("SELECT * FROM AudioPlaybackStateTeaserLocal WHERE isFinished = 0 ORDER BY modifiedAt DESC LIMIT :last")
    fun getLastUnfinished(last: Int): Flow<List<AudioPlaybackStateTeaserLocal>>
}
