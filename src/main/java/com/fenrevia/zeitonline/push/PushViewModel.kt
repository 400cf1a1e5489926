/*
 * Keeps the app's push state in line with Airship tags, the remote config and the Android
 * notification channels, and routes push events into handlers on the main thread. Events posted to
 * the global PushEventListener.dispatch or to addEvent go into an EventQueue built with this
 * ViewModel as its AppEvent-to-Boolean function, so queued events reach apply and then
 * executeEventStep. Tag changes go to Airship and to PushRepository, whose two tag flows are
 * merged into tags. While notifications are off, a removal is parked in pendingTagOperations and
 * replayed after the permission request is granted. Network-bound syncs first check
 * Util.isConnectedToInternet on the default dispatcher, then do their work on the main dispatcher.
 */
package com.fenrevia.zeitonline.push

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.arch.core.util.Function
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.lib.AppEvent
import com.fenrevia.zeitonline.lib.EventQueue
import com.fenrevia.zeitonline.push.data.model.AndroidNotificationChannel
import com.fenrevia.zeitonline.push.data.model.PushEvent
import com.fenrevia.zeitonline.push.utils.AirshipHelper
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.ConfigRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarType
import com.fenrevia.zeitonline.util.Util
import com.urbanairship.UAirship
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The internal properties are read by the helper coroutine classes built further down, such as
 * PushViewModelTryToAddTagCoroutine, which receive this instance.
 */
class PushViewModel @Inject constructor(
    private val userService: UserService,
    internal val airshipHelper: AirshipHelper,
    internal val bookmarkRepository: BookmarkRepository,
    internal val pushRepository: PushRepository,
    internal val configRepository: ConfigRepository
) : ViewModel(), Function<AppEvent, Boolean> {

    companion object {
        /**
         * Id of the config section whose channel serves followings; findAndroidNotificationChannel
         * returns it for any tag once the group is FOLLOWINGS_TAG_GROUP.
         */
        private const val FOLLOWINGS_NOTIFICATION_ID = "followings_section"
        /**
         * Airship tag group that mirrors the user's entitlements; syncAboTags reads and writes
         * only this group.
         */
        private const val ENTITLEMENTS_TAG_GROUP = "entitlements"
        const val FOLLOWINGS_TAG_GROUP = "followings"
        private const val OPERATION_DELAY = 2000L

        /**
         * Asks the system on every call, so a change made in the system settings is seen at once.
         */
        fun arePushNotificationsEnabled(): Boolean {
            //Android 13+
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later only the runtime POST_NOTIFICATIONS grant is checked,
                // not whether single channels are blocked.
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                    ZeitApplication.instance.applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS,
                )

            } else { //Android < 13
                // Below Android 13 there is no runtime permission, so the app-wide notification
                // switch decides.
                NotificationManagerCompat.from(ZeitApplication.instance.applicationContext)
                    .areNotificationsEnabled()
            }
        }

        // Helper Methoden für Notification Channels
        internal fun getSystemNotificationChannel(channelId: String): NotificationChannel? {
            val notificationManager =
                ZeitApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Yields null when no channel with this id has been created.
            return notificationManager.getNotificationChannel(channelId)
        }

        /**
         * Opens the channel's system settings only when the channel exists and is blocked;
         * otherwise the call does nothing.
         */
        fun checkAndRedirectToNotificationChannel(channelId: String) {
            try {
                val notificationManager =
                    ZeitApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = notificationManager.getNotificationChannel(channelId)

                channel?.let {
                    // IMPORTANCE_NONE means the user has switched this channel off; a missing
                    // channel or any other importance leads to no navigation.
                    if (it.importance == NotificationManager.IMPORTANCE_NONE) {
                        val intent =
                            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                                putExtra(
                                    Settings.EXTRA_APP_PACKAGE,
                                    ZeitApplication.instance.applicationContext.packageName
                                )
                                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                                // The activity is started from the application context, not an
                                // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                        ZeitApplication.instance.applicationContext.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Failures such as no app handling the settings intent are only printed, so
                // callers never see an exception.
                e.printStackTrace()
            }
        }

        /**
         * Opens the app-level notification page; it is the snackbar action shown when a tag change
         * cannot be saved.
         */
        fun openNotificationSettings() {
            try {
                val intent =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(
                            Settings.EXTRA_APP_PACKAGE,
                            ZeitApplication.instance.applicationContext.packageName
                        )
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                ZeitApplication.instance.applicationContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Becomes true only after handleAirshipReady has run any requested user resync.
     */
    internal var airshipReady = false

    /**
     * Events are buffered here and reach apply through the queue instead of running as soon as
     * they are dispatched.
     */
    private val eventQueue = EventQueue(this)

    //StateFlow für Tags aus pushRepository
    val tags =
        pushRepository.followingsNotificationsTagsStateFlow
            .combine(
                pushRepository.regularNotificationTagsStateFlow
            ) { followingTags, regularTags ->
                followingTags + regularTags
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = emptySet()
            )

    /**
     * Points at the shared PermissionManager object, so initPermissionManager must hand it an
     * activity before a permission request can show UI.
     */
    private var permissionManager = PermissionManager

    /**
     * Each entry pairs an operation with its tag; removals are appended while notifications are
     * off and replayed by executePendingTagOperations, and an entry is dropped by TagHolder id
     * once its removal succeeds.
     */
    internal var pendingTagOperations: MutableList<
            Pair<TagOperation, TagHolder>,
            > = mutableListOf()

    /**
     * onReady is passed on to runPreloadAndCacheTags, which runs in viewModelScope and is
     * cancelled when the ViewModel is cleared.
     */
    fun preloadAndCacheTags(onReady: (() -> Unit)? = null) {
        viewModelScope.launch {
            runPreloadAndCacheTags(onReady)
        }
    }

    init {
        // Registers this instance globally, so a ViewModel created later replaces an earlier one
        // as the receiver of PushEventListener events.
        PushEventListener.dispatch = eventQueue::addEvent
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the global dispatcher to a no-op so events sent after clearing are dropped
        // instead of reaching a cleared ViewModel; a newer instance keeps it.
        if (PushEventListener.dispatch == eventQueue::addEvent) {
            PushEventListener.dispatch = {}
        }
    }

    /**
     * True only means the event was cast and handed to a coroutine; a null or non-PushEvent input
     * fails the cast and yields false, while failures inside the launched work are not seen here.
     */
    override fun apply(input: AppEvent?): Boolean {
        return try {
            executeEvent(input as PushEvent)
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Goes through the same queue as global dispatches, so both paths keep one order.
     */
    fun addEvent(event: PushEvent) {
        eventQueue.addEvent(event)
    }

    /**
     * Each event gets its own coroutine on the main dispatcher, so a slow step does not hold up
     * the next event's launch.
     */
    private fun executeEvent(event: PushEvent) {
        viewModelScope.launch(Dispatchers.Main) {
            executeEventStep(event)
        }
    }

    /**
     * shouldSkipPermissionsRedirect is passed on to the removal coroutine; syncTagsWithChannels
     * sets it so that removing a tag for a blocked channel does not trigger a permission prompt.
     */
    internal fun tryToRemoveTag(
        tagGroup: String,
        tag: String,
        pendingTagHolderId: String? = null,
        shouldSkipPermissionsRedirect: Boolean = false
    ) {
        try {
            viewModelScope.launch(Dispatchers.Default) {
                // Work runs on the default dispatcher; the coroutine class gets this ViewModel to
                // reach handleTagRemoval and the pending list.
                PushViewModelTryToRemoveTagCoroutine(shouldSkipPermissionsRedirect, this@PushViewModel, tag, tagGroup, pendingTagHolderId).run()
            }
        }catch (e: Exception){
            // This branch runs only when launching itself throws, not for failures inside the
            // coroutine.
            e.printStackTrace()
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    type = SnackBarType.TagOperationFailed,
                    text = "Benachrichtigungs-Einstellung konnte nicht gespeichert werden",
                    actionText = "Einstellungen öffnen",
                    drawable = R.drawable.ic_warning,
                    action = { openNotificationSettings() }
                )
            )
        }

    }

    /**
     * Updates Airship first, then the local repository, so the tags flow follows the server-side
     * change.
     */
    internal fun handleTagRemoval(tag: String, tagGroup: String) {
        airshipHelper.removeTag(
            tagGroup = tagGroup,
            tag = tag,
        )

        when (tagGroup) {
            FOLLOWINGS_TAG_GROUP -> {
                pushRepository.removeFollowingsNotificationTag(tag)
                // Both flags true make the resync reuse cached followings and notifications
                // instead of fetching again; it returns early for logged-out users.
                syncFollowingsNotifications(true, true)
            }

            else -> pushRepository.removeRegularNotificationTag(tag)
        }
    }

    /**
     * With notifications on, the tag is removed and any parked entry with this holder id is
     * dropped; with them off, the removal is parked and a permission request starts.
     */
    internal fun handleTagRemovalWithPermissionsRedirect(
        tag: String,
        tagGroup: String,
        pendingTagHolderId: String?,
    ) {
        if (arePushNotificationsEnabled()) {
            handleTagRemoval(tag, tagGroup)
            // Filtering builds a new list rather than removing in place, so a forEach already
            // iterating the old list is not disturbed.
            pendingTagHolderId?.let { id ->
                pendingTagOperations =
                    pendingTagOperations
                        .filter { it.second.id != id }
                        .toMutableList()
            }
        } else {
            // A new TagHolder is parked without the caller's pendingTagHolderId, so the replay
            // passes on the id the new holder carries.
            pendingTagOperations.add(
                TagOperation.Remove to
                        TagHolder(
                            tagGroup = tagGroup,
                            tag = tag,
                        ),
            )

            // The parked removal runs only if the user grants the permission in this request.
            checkAndRequestPushPermissions()
        }
    }

    /**
     * Adds the tag once an internet connection is available
     */
    internal fun tryToAddTag(
        tagGroup: String,
        tag: String,
        pendingTagHolderId: String? = null,
        showPermissionModal: Boolean = true,
    ) {
        // Offline, no add is attempted and the user gets a snackbar whose action opens the app's
        // notification settings.
        try {
            viewModelScope.launch(Dispatchers.Default) {
                //Wait for Coroutine to check if internet connection is available
                if (Util.isConnectedToInternet()) {
                    // The add coroutine runs on the main dispatcher; showPermissionModal is passed
                    // on to it unchanged.
                    withContext(Dispatchers.Main) {
                        PushViewModelTryToAddTagCoroutine(this@PushViewModel, tag, tagGroup, pendingTagHolderId, showPermissionModal).run()
                    }
                } else {
                    // Dispatched from the default dispatcher; HomeEventListener receives it from a
                    // background thread.
                    HomeEventListener.dispatch(
                        HomeEvent.ShowSnackBar(
                            type = SnackBarType.TagOperationFailed,
                            text = "Benachrichtigungs-Einstellung konnte nicht gespeichert werden",
                            actionText = "Einstellungen öffnen",
                            drawable = R.drawable.ic_warning,
                            action = { openNotificationSettings() }
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            //SnackBar für Fehler beim Hinzufügen
            HomeEventListener.dispatch(
                HomeEvent.ShowSnackBar(
                    type = SnackBarType.TagOperationFailed,
                    text = "Benachrichtigungs-Einstellung konnte nicht gespeichert werden",
                    drawable = R.drawable.ic_warning,
                    action = { openNotificationSettings() }
                )
            )
        }

    }

    /**
     * Offline calls are skipped with no retry and no message; errors are logged, not rethrown.
     */
    internal fun syncPushChannels() {
        viewModelScope.launch(Dispatchers.Default){
            try {
                //Wait for Coroutine to check if internet connection is available
                if (Util.isConnectedToInternet()) {
                    withContext(Dispatchers.Main) {
                        runSyncPushChannels()
                    }
                }
            }catch (e: Exception){
                // The log carries only the exception message, not the stack trace.
                Timber.e("Error while syncyng push channels ${e.localizedMessage}" )
            }
        }
    }

    /**
     * Runs runSyncSteps only when online; unlike syncPushChannels, failures are not caught here.
     */
    internal fun sync() {
        viewModelScope.launch(Dispatchers.Default) {
            //Wait for Coroutine to check if internet connection is available
            if (Util.isConnectedToInternet()) {
                withContext(Dispatchers.Main) {
                    runSyncSteps()
                }
            }
        }
    }

    /**
     * Both flags default to false, which asks runSyncFollowingsNotifications not to rely on cached
     * data.
     */
    fun syncFollowingsNotifications(useCachedFollowings: Boolean = false, useCachedNotifications: Boolean = false) {
        // Followings belong to an account, so logged-out users skip the sync entirely.
        if (!userService.isLoggedIn()) {
            return
        }

        viewModelScope.launch {
            runSyncFollowingsNotifications(useCachedFollowings, useCachedNotifications)
        }
    }

    /**
     * Removes every known tag whose config channel is blocked or absent on the device, without
     * asking for permissions.
     */
    internal fun syncTagsWithChannels() {
        try {
            val notificationManager =
                ZeitApplication.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            val notificationChannels = notificationManager?.notificationChannels

            // Ids of channels the user has not blocked; a missing NotificationManager or channel
            // list ends the method with no change.
            val activeChannels = notificationChannels?.filter {
                it.importance != NotificationManager.IMPORTANCE_NONE
            }?.map { it.id } ?: return

            //Remove tags which have disabled channel
            tags.value.toList().forEach { tag ->
                try {
                    val androidNotificationChannel =
                        findAndroidNotificationChannel(tag)
                    val channelId = androidNotificationChannel?.id

                    // Example: tag mapped to channel news that the user blocked gives an id not in
                    // activeChannels, so it is removed; a tag with no config channel gives null,
                    // which is never active, but is removed only if findTagGroup finds its group.
                    if (!activeChannels.contains(channelId)) {
                        findTagGroup(tag)?.let { s ->
                            tryToRemoveTag(s, tag, shouldSkipPermissionsRedirect = true)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ================
    // EVENT HANDLERS
    // ================

    internal fun handleAirshipReady(event: PushEvent.OnAirshipReady) {
        // The resync runs before airshipReady is set, so code checking the flag sees a user
        // already identified.
        if (event.shouldResyncUser) {
            handleUserStatusChange()
        }
        // Set even when no resync was asked for.
        airshipReady = true
    }

    /**
     * Identifies the user at Airship and syncs the entitlement tags
     */
    internal fun handleUserStatusChange() {
        //Identify user by SSO
        maybeIdentifyUser()

        // Identification has already been sent before the fetch; only the entitlement sync waits
        // for the coroutine.
        viewModelScope.launch {
            //Wait for tags fetch to finish (exceptions are caught)
            try {
                // A null result leaves the entitlement tags untouched.
                val tags = airshipHelper.fetchGroupTags()
                tags?.let { syncAboTags(it) }
            } catch (_: TimeoutCancellationException) {
                //If the call times out - swallow
            } catch (e: CancellationException) {
                //If the call is canceled from the outside - propagate further
                throw e
            } catch (_: Exception) {
                //Do nothing if other fetch error
            }
        }
    }

    /**
     * The default argument is read again on each call, so a logout between calls makes the next
     * call reset the Airship contact.
     */
    private fun maybeIdentifyUser(ssoId: String? = userService.userData?.ssoid?.toString()) {
        if (ssoId != null) {
            UAirship.shared().contact.identify(ssoId)
        } else {
            UAirship.shared().contact.reset()
        }
    }

    /**
     * Synchronizes local tag state with server tag state
     *
     * 1. Local state is fetched from UserService
     * 2. Server state is received as function parameter
     */
    private fun syncAboTags(tags: Map<String, List<String>>) {
        //Fetch server state
        val tagsServer: List<String> = when {
            // A missing entitlements group counts as an empty server list, so every local
            // entitlement is then added.
            tags.containsKey(ENTITLEMENTS_TAG_GROUP) -> tags[ENTITLEMENTS_TAG_GROUP]!!
            else -> emptyList()
        }

        //Fetch local state
        val tagsLocal = userService.userData?.entitlements

        //Remove all tags on the server if the local state is null
        if (tagsLocal == null) {
            // Null local data means no entitlements are known, so every server entitlement tag is
            // removed.
            tagsServer.forEach {
                airshipHelper.removeTag(ENTITLEMENTS_TAG_GROUP, it)
            }
        }

        //Sync local and server tags
        tagsLocal?.let { local ->
            //Add tags which are present locally, but not present on server
            local.forEach {
                // Example: server [a, b] and local [b, c] add c here and remove a in the next
                // loop, leaving b alone.
                if (!tagsServer.contains(it)) {
                    airshipHelper.addTag(
                        tagGroup = ENTITLEMENTS_TAG_GROUP,
                        tag = it
                    )
                }
            }

            //Remove tags which are present on server, but not present locally
            tagsServer.forEach {
                // An empty local list also clears every server entitlement, just as null does
                // above.
                if (!local.contains(it)) {
                    airshipHelper.removeTag(
                        tagGroup = ENTITLEMENTS_TAG_GROUP,
                        tag = it
                    )
                }
            }
        }
    }

    // ====================
    // PERMISSION HANDLING
    // ====================
    internal fun checkAndRequestPushPermissions() {
        // A denial does nothing, so parked operations stay in the list for the next grant.
        permissionManager.requestNotificationPermission { isGranted ->
            if (isGranted) {
                UAirship.shared().pushManager.userNotificationsEnabled = true
                // Airship user notifications are switched on before the replay, so replayed tags
                // target an opted-in device.
                executePendingTagOperations()
            }
        }
    }

    /**
     * The importance passed here is used when the channel is first created.
     */
    private fun createNotificationChannel(id: String, name: String, importance: Int) {
        val notificationChannel =
            NotificationChannel(id, name, importance)

        val notificationManager =
            ZeitApplication.instance.applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager

        notificationManager.createNotificationChannel(notificationChannel)
    }

    /**
     * Does nothing while notifications are still off; entries are not cleared here, the tag
     * coroutines drop them by id.
     */
    internal fun executePendingTagOperations() {
        if (arePushNotificationsEnabled()) {
            try {
                // Only the entry at index 0 passes showPermissionModal = true, so a list such as
                // [Remove, Add, Add] shows no modal at all.
                pendingTagOperations.forEachIndexed { index, pair ->
                    when (pair.first) {
                        TagOperation.Add ->
                            tryToAddTag(
                                tagGroup = pair.second.tagGroup,
                                tag = pair.second.tag,
                                pendingTagHolderId = pair.second.id,
                                showPermissionModal = index == 0,
                            )

                        TagOperation.Remove ->
                            tryToRemoveTag(
                                tagGroup = pair.second.tagGroup,
                                tag = pair.second.tag,
                                pendingTagHolderId = pair.second.id,
                            )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Must be called with a live activity before checkAndRequestPushPermissions can prompt the
     * user.
     */
    fun initPermissionManager(activity: FragmentActivity) {
        permissionManager.init(activity)
    }

    /**
     * Without tagGroup the first section holding the tag wins, searching display items before
     * their destination page items; the forEach lambdas are inline, so each return leaves this
     * function.
     */
    fun findAndroidNotificationChannel(
        tag: String,
        tagGroup:String? = null,
    ): AndroidNotificationChannel? {
        // A missing config or settings list yields null.
        ZeitApplication.instance.config?.notificationSettings?.forEach { section ->

            if(tagGroup == FOLLOWINGS_TAG_GROUP && section.id == FOLLOWINGS_NOTIFICATION_ID) {
                // Example: findAndroidNotificationChannel(any tag, FOLLOWINGS_TAG_GROUP) returns
                // the followings section channel as soon as that section is reached, without
                // looking at the tag.
                return section.androidNotificationChannel
            }

            // Sections before the followings section are still searched by tag and group first.
            section.displayItems.forEach { notificationItem ->

                if(tagGroup != null){
                    if (notificationItem.tagGroup == tagGroup && notificationItem.tag == tag) {
                        return section.androidNotificationChannel
                    }
                }else{
                    if (notificationItem.tag == tag) {
                        return section.androidNotificationChannel
                    }
                }

                // Items on a page behind a display item are checked after the display item itself.
                notificationItem.destinationPage?.items?.forEach { pageItem ->
                    if(tagGroup != null){
                        if (pageItem.tagGroup == tagGroup && pageItem.tag == tag) {
                            return section.androidNotificationChannel
                        }
                    }else{
                        if (pageItem.tag == tag) {
                            return section.androidNotificationChannel
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Uses the same search order as findAndroidNotificationChannel and returns the group of the
     * first item whose tag matches; the same tag in two groups gives the earlier one.
     */
    fun findTagGroup(tag: String): String? {
        ZeitApplication.instance.config?.notificationSettings?.forEach { section ->
            section.displayItems.forEach { notificationItem ->

                if (notificationItem.tag == tag) {
                    return notificationItem.tagGroup
                }
                notificationItem.destinationPage?.items?.forEach { pageItem ->

                    if (pageItem.tag == tag) {
                        return pageItem.tagGroup
                    }
                }
            }
        }
        return null
    }

    /**
     * Creates the notification channels from the config and recreates
     * the Airship default channel if its name differs from the section title
     */
    internal fun createNotificationChannels(){
        // Config sections without a system channel get one; existing channels are left as they
        // are, except the Airship default channel.
        val notificationManager =
            ZeitApplication.instance
                .applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager?

        val config = ZeitApplication.instance.config

        // A null config creates nothing.
        config?.notificationSettings?.forEach { section ->
            val channelId = section.androidNotificationChannel.id

            val systemNotificationChannel = notificationManager?.notificationChannels?.find { it.id == channelId }

            if(systemNotificationChannel != null){
                // Channel existiert schon auf System
                if (systemNotificationChannel.id == "com.urbanairship.default") {
                    // True when the system name already equals the section title.
                    val systemChannel =
                        systemNotificationChannel.name == section.sectionTitle

                    // The Airship default channel is deleted and created again with the section
                    // title and the config importance.
                    if (!systemChannel) {
                        deleteNotificationChannel(systemNotificationChannel.id)
                        createNotificationChannel(
                            channelId,
                            section.sectionTitle,
                            section.androidNotificationChannel.importance
                        )
                    }
                }
            }
            else{
                // Channel existiert noch nicht auf System
                createNotificationChannel(
                    channelId,
                    section.sectionTitle,
                    section.androidNotificationChannel.importance
                )
            }
        }
    }

    /**
     * Deletes every system channel whose id no config section names, except the audio player's
     * channel.
     */
    internal fun deleteUnneededNotificationChannels() {
        val notificationManager = ZeitApplication.instance
            .applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        val systemChannelIds = notificationManager?.notificationChannels?.map { it.id }

        val config = ZeitApplication.instance.config

        val channelIdsFromPush = config?.notificationSettings?.map {
            it.androidNotificationChannel.id
        }

        // With no config, nothing is deleted; example: system [news, old,
        // audio_notification_channel_id] with config [news] deletes only old.
        channelIdsFromPush?.let { channelIds ->
            systemChannelIds?.forEach { systemId ->
                if (!channelIds.contains(systemId) && systemId != "audio_notification_channel_id") {
                    // Es ist ein Channel, den wir nicht mehr brauchen
                    // und er ist nicht vom Audioplayer definiert worden

                    deleteNotificationChannel(systemId)
                }
            }
        }
    }

    /**
     * Errors are logged by id and not rethrown, so a failed delete does not stop the calling loop.
     */
    private fun deleteNotificationChannel(id: String){
        try {
            val notificationManager = ZeitApplication.instance
                .applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.deleteNotificationChannel(id)
        }catch (_: Exception){
            Timber.e("Error while deleting notification channel, id: $id")
        }
    }

    /**
     * A global hook other code can use to send push events without holding the ViewModel.
     */
    object PushEventListener {
        /**
         * Starts as a no-op, so events sent before a ViewModel registers, or after it is cleared,
         * are dropped.
         */
        var dispatch: (PushEvent) -> Unit = {}
    }
}
