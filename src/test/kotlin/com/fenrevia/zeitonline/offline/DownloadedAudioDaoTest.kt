/*
 * Checks the DAO of the downloaded_audio table against an in-memory Room database, under a plain
 * Application so the app's own startup does not run. Insert, read, count and delete are each
 * checked through the DAO, and the results show the ordering and replacement rules the app relies
 * on.
 */
package com.fenrevia.zeitonline.offline

import android.app.Application
import androidx.room.Room
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity
import com.fenrevia.zeitonline.shared.database.ZeitDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The downloaded_audio table that records the audio downloads (under a plain Application)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadedAudioDaoTest {

    /**
     * Only the uuid, the title and downloadedAt vary between rows; every other column gets a fixed
     * value.
     */
    private fun audio(uuid: String, at: Long) = DownloadedAudioEntity(
        audioUuid = uuid, title = "Folge $uuid", superTitle = null, description = null, author = null,
        teaserUuid = null, audioDuration = "1", audioLink = "file:///audio/$uuid.wav", audioBarFillColor = null,
        mediaSyncId = null, audioType = "podcast", adFreeAudioLink = null, access = "free", imageUrl = null,
        imageFilePath = null, imageFillColor = null, episodeImageUrl = null, episodeImageFilePath = null,
        episodeFillColor = null, seriesImageUrl = null, seriesImageFilePath = null, seriesFillColor = null,
        volumeImageUrl = null, volumeImageFilePath = null, volumeFillColor = null, poster = null, link = null,
        url = null, seriesUrl = null, dateFirstPublished = null, type = null, teaserLayout = null, badges = null,
        subscriptionChannels = null, entitlements = null, playlistData = null, trackingData = null,
        snowplowTeaserData = null, snowplowPageData = null, downloadedAt = at
    )

    @Test fun downloadsAreRecordedNewestFirstReplacedByIdAndRemoved() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZeitDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.downloadedAudioDao
        dao.insertDownloadedAudio(audio("a", at = 1_000))
        dao.insertDownloadedAudio(audio("b", at = 2_000))
        // Reusing uuid "a" replaces that row instead of adding a third one, as the count of 2 and
        // the title "neu" show.
        dao.insertDownloadedAudio(audio("a", at = 3_000).copy(title = "neu"))

        // "a" now has the latest downloadedAt, 3000 against 2000, so newest-first puts it ahead of
        // "b".
        assertEquals(listOf("a", "b"), dao.getAllDownloadedAudios().map { it.audioUuid })
        assertEquals(listOf("a", "b"), dao.getAllDownloadedAudiosFlow().first().map { it.audioUuid })
        assertEquals("neu", dao.getDownloadedAudio("a")?.title)
        assertEquals(2, dao.getDownloadCountFlow().first())

        // The row to delete is fetched first, because delete takes an entity.
        dao.deleteDownloadedAudio(dao.getDownloadedAudio("b")!!)
        assertFalse(dao.isAudioDownloaded("b"))
        assertTrue(dao.isAudioDownloaded("a"))
        db.close()
    }
}
