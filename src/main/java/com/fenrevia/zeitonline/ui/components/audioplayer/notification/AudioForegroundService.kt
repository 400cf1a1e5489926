/*
 * Runs audio as a foreground media service and keeps its notification in step with the
 * AudioPlayer. Each start command first puts the service in the foreground with a notification
 * built from the player's current state, then acts on the intent action: play a URL from the
 * extras, toggle playback, or close. The notification's buttons send intents back to this same
 * service with those actions, so taps also arrive through onStartCommand. After any command other
 * than close, one coroutine combines the player's view state and playing flag, redraws the
 * notification on each change and stops the service once the view state is null.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.asFlow
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the app alive while audio plays and shows the player notification (title, play/pause,
 * close). Started by the AudioPlayer when playback starts, by the audio widget with
 * [ACTION_PLAY_AUDIO] and by the play action of a push. It stops itself once the player is
 * closed.
 */
@AndroidEntryPoint(Service::class)
class AudioForegroundService : Hilt_AudioForegroundService() {

    @Inject
    lateinit var audioPlayer: AudioPlayer

    @Inject
    lateinit var userService: UserService

    @Inject
    @ApplicationContext
    lateinit var context: Context

    /**
     * SupervisorJob keeps the scope alive if one child fails; the scope is cancelled in onDestroy
     * so the observer ends with the service.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Set by observePlayer and never cleared, so at most one collector runs per service instance,
     * however many start commands arrive.
     */
    private var observeJob: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before the first onStartCommand, so on API 26+ the channel exists before
        // startForeground posts to it.
        createNotificationChannel()
    }

    /**
     * Goes to the foreground first, as a foreground start requires, then handles the action.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This comes before the action switch, so it also runs for ACTION_CLOSE; with no view
        // state the title falls back to the app name.
        startInForeground(buildNotification(audioPlayer.viewState.value, audioPlayer.isPlaying.value))
        when (intent?.action) {
            ACTION_PLAY_AUDIO -> playFromIntent(intent)
            ACTION_TOGGLE_PLAYBACK -> togglePlayback()
            ACTION_CLOSE -> {
                // Close releases the player and stops the service, then returns before
                // observePlayer, so no collector is started for it.
                audioPlayer.stopAndRelease()
                stopSelf()
                return START_NOT_STICKY
            }
        }
        observePlayer()
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serviceScope.cancel()
        super.onDestroy()
    }

    /**
     * Plays the audio the widget sent; its URL is the audio link.
     */
    private fun playFromIntent(intent: Intent) {
        // Without a URL nothing plays, but the service stays in the foreground with the
        // notification posted above.
        val audioUrl = intent.getStringExtra(EXTRA_AUDIO_URL)
        if (audioUrl.isNullOrEmpty()) {
            Timber.w("Play request without audio URL")
            return
        }
        // Only id, title, audio link and poster come from the intent; every other field is null.
        val viewState = AudioPlayerViewState(
            id = intent.getStringExtra(EXTRA_AUDIO_ID),
            audioUuid = null,
            superTitle = null,
            title = intent.getStringExtra(EXTRA_AUDIO_TITLE),
            description = null,
            articleInfo = null,
            duration = null,
            audioLink = audioUrl,
            audioBarFillColor = null,
            adFreeAudioLink = null,
            sharingLink = null,
            audioType = null,
            access = null,
            subscriptionUrl = null,
            poster = intent.getStringExtra(EXTRA_AUDIO_ARTWORK_URL),
        )
        // Starts and opens the player, then dispatches a ShowPlayerEvent through
        // AudioPlayerEventListener once the player has been updated.
        audioPlayer.updatePlayer(
            playerViewState = viewState,
            startPlayer = true,
            openPlayer = true,
            onPlayerUpdated = {
                AudioPlayerEventListener.dispatch(AudioPlayerEvent.ShowPlayerEvent())
            },
        )
    }

    private fun togglePlayback() {
        // Reads isPlaying at tap time, so the button flips the player's current state even if the
        // notification shows an older one.
        if (audioPlayer.isPlaying.value) audioPlayer.pause() else audioPlayer.resume()
    }

    /**
     * Keeps the notification in step with the player and ends the service when the player closes.
     */
    private fun observePlayer() {
        if (observeJob != null) return
        observeJob = serviceScope.launch {
            // viewState is turned into a Flow with asFlow; combine emits once both sources have a
            // value and again whenever either changes.
            combine(audioPlayer.viewState.asFlow(), audioPlayer.isPlaying) { state, playing -> state to playing }
                .collect { (state, playing) ->
                    if (state == null) {
                        // A null view state ends the service: the notification is removed and
                        // stopSelf is called.
                        ServiceCompat.stopForeground(this@AudioForegroundService, ServiceCompat.STOP_FOREGROUND_REMOVE)
                        stopSelf()
                    } else {
                        // notify with the same NOTIFICATION_ID replaces the foreground
                        // notification in place; setOnlyAlertOnce keeps these updates silent.
                        notificationManager().notify(NOTIFICATION_ID, buildNotification(state, playing))
                    }
                }
        }
    }

    private fun startInForeground(notification: Notification) {
        // Before Q no foreground service type is passed, so 0 is used.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        } else {
            0
        }
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, type)
    }

    private fun buildNotification(state: AudioPlayerViewState?, isPlaying: Boolean): Notification {
        // Both variants use the same toggle intent; only icon and label follow the playing state.
        val toggleAction = if (isPlaying) {
            NotificationCompat.Action(R.drawable.ic_pause, "Pause", servicePendingIntent(ACTION_TOGGLE_PLAYBACK))
        } else {
            NotificationCompat.Action(R.drawable.ic_play_arrow, "Abspielen", servicePendingIntent(ACTION_TOGGLE_PLAYBACK))
        }
        // The notification is ongoing only while playing, so a paused one can be swiped away.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_z)
            .setContentTitle(state?.title ?: getString(R.string.app_name))
            .setContentText(state?.superTitle)
            .setContentIntent(openAppPendingIntent())
            .setOnlyAlertOnce(true)
            .setOngoing(isPlaying)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .addAction(toggleAction)
            .addAction(R.drawable.ic_cross, "Schließen", servicePendingIntent(ACTION_CLOSE))
            .build()
    }

    /**
     * The request code is the action's hashCode, so toggle and close each get their own
     * PendingIntent that targets this service with that action.
     */
    private fun servicePendingIntent(action: String): PendingIntent =
        PendingIntent.getService(
            this,
            action.hashCode(),
            Intent(this, AudioForegroundService::class.java).setAction(action),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

    private fun openAppPendingIntent(): PendingIntent? {
        // If the package has no launch intent this returns null, and the notification gets no
        // content intent.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
        return PendingIntent.getActivity(
            this,
            0,
            launchIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        notificationManager().createNotificationChannel(channel)
    }

    private fun notificationManager() = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        const val ACTION_PLAY_AUDIO = "com.fenrevia.zeitonline.ACTION_PLAY_AUDIO"
        const val ACTION_TOGGLE_PLAYBACK = "com.fenrevia.zeitonline.ACTION_TOGGLE_PLAYBACK"
        const val ACTION_CLOSE = "com.fenrevia.zeitonline.ACTION_CLOSE_PLAYER"
        const val EXTRA_AUDIO_URL = "EXTRA_AUDIO_URL"
        const val EXTRA_AUDIO_TITLE = "EXTRA_AUDIO_TITLE"
        const val EXTRA_AUDIO_ARTWORK_URL = "EXTRA_AUDIO_ARTWORK_URL"
        const val EXTRA_AUDIO_ID = "EXTRA_AUDIO_ID"

        private const val CHANNEL_ID = "audio_player_channel"
        /**
         * Shared by startForeground and notify, so every update replaces the one foreground
         * notification.
         */
        private const val NOTIFICATION_ID = 2020

        /**
         * Starts the service in the foreground; a start the system refuses (app in the
         * background) is only logged.
         */
        fun start(context: Context) {
            try {
                ContextCompat.startForegroundService(context, Intent(context, AudioForegroundService::class.java))
            } catch (e: Exception) {
                Timber.w(e, "Could not start the audio foreground service")
            }
        }

        fun stop(context: Context) {
            // Unlike ACTION_CLOSE, this only stops the service and does not release the player.
            context.stopService(Intent(context, AudioForegroundService::class.java))
        }
    }
}
