/*
 * Foreground media3 download service that supplies the app's audio DownloadManager and shows
 * download progress as a low-priority notification. Android starts it through onStartCommand,
 * which posts a placeholder notification at once. The DownloadService base class then runs
 * downloads from getDownloadManager and reschedules them through the PlatformScheduler. It also
 * refreshes the foreground notification from getForegroundNotification at the one-second interval
 * passed to the constructor. The channel is created in onCreate, so it exists before either
 * notification is posted.
 */
package com.fenrevia.zeitonline.offline.data.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.offline.data.manager.AudioDownloadManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Service that handles downloading audio files in the background
 */
@AndroidEntryPoint(DownloadService::class)
class AudioDownloadService : Hilt_AudioDownloadService(
    FOREGROUND_NOTIFICATION_ID,
    1000L, // Update notification every second
    CHANNEL_ID,
    R.string.app_name,
    0
) {
    companion object {
        private const val JOB_ID = 2000
        private const val CHANNEL_ID = "audio_download_channel"
        private const val FOREGROUND_NOTIFICATION_ID = 2010
    }

    /**
     * lateinit: reading it before Hilt has injected it throws
     * UninitializedPropertyAccessException, so getDownloadManager depends on injection having
     * already run.
     */
    @Inject
    lateinit var audioDownloadManager: AudioDownloadManager

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    /**
     * The placeholder uses the same ID as the library's progress notification, so later updates
     * replace it instead of adding a second one. startForeground is called before super, so the
     * service is already in the foreground before the base class handles the intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Start foreground service immediately
        startForeground(FOREGROUND_NOTIFICATION_ID, createDefaultNotification())
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createDefaultNotification(): Notification {
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_z)
            .setContentTitle("Audio Downloads")
            .setContentText("Bereit zum Herunterladen")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
    }

    override fun getDownloadManager(): DownloadManager {
        return audioDownloadManager.getAudioDownloadManager()
    }

    /**
     * Lets downloads that are waiting on unmet requirements be resumed later by the platform job
     * scheduler, registered under JOB_ID.
     */
    override fun getScheduler(): PlatformScheduler {
        return PlatformScheduler(this, JOB_ID)
    }

    override fun getForegroundNotification(downloads: List<Download>, notMetRequirements: Int): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_z)
            .setContentTitle("Audio Downloads")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)

        when {
            downloads.isEmpty() -> {
                builder.setContentText("Bereit zum Herunterladen")
            }
            downloads.size == 1 -> {
                val download = downloads[0]
                // percentDownloaded is negative when progress is unknown; the text then shows 0%
                // and no bar is set. Example: 42.7f gives "42%" and a bar at 42 of 100, since
                // toInt truncates.
                val percentDownloaded = if (download.percentDownloaded >= 0) download.percentDownloaded else 0f
                builder.setContentText("Lade Audio herunter... ${percentDownloaded.toInt()}%")
                if (download.percentDownloaded >= 0) {
                    builder.setProgress(100, download.percentDownloaded.toInt(), false)
                }
            }
            else -> {
                // With two or more downloads only the count is shown, with no progress bar.
                builder.setContentText("Herunterladen von ${downloads.size} Audios")
            }
        }

        return builder.build()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Audio Downloads",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "Informiert über den Fortschritt von Audio-Downloads"
            setShowBadge(false)
        }
        
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .createNotificationChannel(channel)
    }

}
