/*
 * Shows a bottom sheet of actions for an article or audio teaser: open the article or its series,
 * share, bookmark, send feedback, and add or remove an item in the audio queue. The newInstance
 * factory packs an optional teaser, plain strings and two origin flags into the arguments.
 * onCreate reads the teaser and starts loading its artwork in the background; onViewCreated then
 * takes id, url, title and series url from the teaser, or from the plain strings when there is
 * none, before renderMenu and setClickListeners use them. The two origin flags choose which rows
 * are shown and whether an action goes through the injected AudioPlayer or the bookmark handler,
 * and queue changes update both the player's audioTeasersQueue LiveData and its media items.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.openLink
import com.fenrevia.zeitonline.shared.extensions.share
import com.fenrevia.zeitonline.ui.bookmark.presentation.BookmarkEventHandler
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEventListener
import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayerEvent
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.SnackBarUtils
import com.fenrevia.zeitonline.util.Util
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class BottomMenuFragment : Hilt_BottomMenuFragment() {

    /**
     * Set from the arguments in onViewCreated; together with isOpenedFromPlaylistItem it picks the
     * visible rows and the path each action takes.
     */
    private var isOpenedFromBigPlayer: Boolean = false
    private var isOpenedFromPlaylistItem: Boolean = false
    /**
     * Non-null only when the arguments hold a teaser under IS_AUDIO_TEASER; it then takes
     * precedence over the plain string arguments.
     */
    private var viewState: TeaserViewState.AudioTeaserViewState? = null
    /**
     * These four strings start empty and are overwritten in onViewCreated, with null when the
     * teaser field or argument key is null or absent.
     */
    private var articleId: String? = ""
    private var url: String? = ""
    private var title: String? = ""
    private var seriesUrl: String? = ""
    /**
     * Written from an IO coroutine started in onCreate; it stays null until that load finishes, or
     * for good when it fails, and the add action then builds metadata without artwork.
     */
    var bitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
    }

    /**
     * The sheet opens fully expanded instead of at its peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The teaser is read before super.onCreate; the artwork load runs on Dispatchers.IO
        // because getBitmap blocks on the Glide future.
        parcelable<TeaserViewState.AudioTeaserViewState>(requireArguments(),
            IS_AUDIO_TEASER)?.let { viewState = it
            // A new scope with its own Job runs the load independently of the fragment's lifecycle
            // scope.
            CoroutineScope(Job()).launch(Dispatchers.IO) {
                bitmap = try {
                    getBitmap(it)
                } catch (e: Exception) {
                    null
                }
                Log.i(TAG, "onCreate: ")
            }
        }


        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments the fields keep their defaults and both flags stay false, so the menu
        // offers the add row.
        arguments?.let {


            try {
                // Teaser fields win; the ID, URL, TITLE and SERIES_URL strings are read only when
                // no teaser was passed.
                viewState?.let { viewState ->
                    articleId = viewState.id
                    url = viewState.url
                    title = viewState.title
                    seriesUrl = viewState.seriesUrl
                } ?: run {
                    articleId = it.getString(ID)
                    url = it.getString(URL)
                    title = it.getString(TITLE)
                    seriesUrl = it.getString(
                        SERIES_URL)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            // getBoolean returns false for a missing key, so a fragment built without flags
            // behaves as if opened from a teaser list.
            isOpenedFromBigPlayer = it.getBoolean(IS_OPEN_FROM_BIG_PLAYER)
            isOpenedFromPlaylistItem = it.getBoolean(IS_OPEN_FROM_PLAYLIST_ITEM)

        }


        // Order matters: renderMenu and the listeners read the fields set just above.
        renderMenu()
        setClickListeners()

    }

    private fun renderMenu() {
        // The teaser's audio link is used first; without a teaser, the link of the item currently
        // shown in the big player decides the label.
        val audioLink: String? = viewState?.audioState?.audioLink ?: run {
            val bigPlayerViewState = audioPlayer.viewState.value
            bigPlayerViewState?.audioLink
        }


        // For example, a link containing the PODCAST_AUDIO marker labels the row as show notes,
        // while a null or any other link gives the article label.
        if (audioLink?.contains(PODCAST_AUDIO) == true) {
            requireView().findViewById<TextView>(R.id.bottomSheetOpenArticleText).text =
                resources.getString(R.string.openShowNotes)
        } else {
            requireView().findViewById<TextView>(R.id.bottomSheetOpenArticleText).text =
                resources.getString(R.string.openArticle)
        }

        // The series row is only ever made visible here; a null or empty seriesUrl leaves it at
        // the layout's own visibility.
        if (seriesUrl.isNullOrEmpty().not()) {
            requireView().findViewById<LinearLayout>(R.id.bottomSheetOpenPodcastSeries).visibility =
                View.VISIBLE
        }

        // Adding is offered only outside the player, removing only for a playlist item
        if (!isOpenedFromBigPlayer && !isOpenedFromPlaylistItem) {
            requireView().findViewById<LinearLayout>(R.id.bottomSheetAddItemLayout).visibility =
                View.VISIBLE
        } else if (isOpenedFromPlaylistItem) {
            requireView().findViewById<LinearLayout>(R.id.bottomSheetRemoveItemLayout).visibility =
                View.VISIBLE
        }


    }

    private fun setClickListeners() {
        // One listener serves all rows and branches on the clicked view's id.
        val onClickListener = View.OnClickListener {
            when (it.id) {
                R.id.bottomSheetOpenArticleLayout -> {
                    dismissAllowingStateLoss()
                    // From the player or a playlist item, a back press pops the current screen
                    // first, then the article is opened through NavigationEventListener.
                    if (isOpenedFromBigPlayer || isOpenedFromPlaylistItem) {
                        requireActivity().onBackPressed()
                        NavigationEventListener.dispatch(NavigationEvent.OpenArticle(url.toString(),
                            articleId, title, isForAudio = false))
                    } else {
                        NavigationEventListener.dispatch(NavigationEvent.OpenArticle(url.toString(),
                            articleId, title, isForAudio = false))
                    }
                }

                R.id.bottomSheetOpenPodcastSeries -> {
                    dismissAllowingStateLoss()
                    if (isOpenedFromBigPlayer || isOpenedFromPlaylistItem) {
                        requireActivity().onBackPressed()
                        // The series opens through the same article navigation event, carrying
                        // only the series url.
                        NavigationEventListener.dispatch(NavigationEvent.OpenArticle(seriesUrl.toString()))
                    } else {
                        NavigationEventListener.dispatch(NavigationEvent.OpenArticle(seriesUrl.toString()))
                    }
                }

                R.id.bottomSheetShareLayout -> {
                    dismissAllowingStateLoss()
                    context?.share("$url")
                }

                R.id.bottomSheetAddBookmarkLayout -> {

                    // Inside the player the bookmark is posted to audioPlayer.bookmarkAdded as the
                    // id with true and the sheet closes; elsewhere the handler is called directly
                    // and the sheet stays open to show a snackbar in its own layout.
                    if (isOpenedFromPlaylistItem.or(isOpenedFromBigPlayer)) {
                        dismissAllowingStateLoss()
                        audioPlayer.bookmarkAdded.postValue(
                            Pair(articleId.toString(), true))
                    } else {
                        // The source name is passed as the fixed string TeaserListFragment.
                        bookmarkEventHandler.bookmarkChanged(articleId.toString(),
                            "TeaserListFragment",
                            null)
                        SnackBarUtils.showBookmarkSnackbarMsg(
                            requireView().findViewById<CoordinatorLayout>(R.id.bottomMenu),
                            requireContext(),
                            true)
                    }

                }

                R.id.bottomSheetAddItemLayout -> {
                    dismissAllowingStateLoss()

                    try {
                        // The teaser is read again from the arguments rather than taken from
                        // viewState.
                        parcelable<TeaserViewState.AudioTeaserViewState>(requireArguments(),
                            IS_AUDIO_TEASER)?.let { it ->
                            if (audioPlayer.mediaController == null) {
                                AudioPlayerEventListener.dispatch(AudioPlayerEvent.UpdatePlayerEvent(it))
                            } else {
                                val audioPlayList = mapToAudioPlaylistViewState(it)
                                // The supertitle fills both title and display title, and the
                                // teaser title is shown as the artist.
                                val mediaMetadataBuilder = MediaMetadata.Builder()
                                    .setTitle(audioPlayList.supertitle?.resolveTitle())
                                    .setDisplayTitle(audioPlayList.supertitle?.resolveTitle())
                                    .setArtist(audioPlayList.title)
                                // Artwork is included only if the background load from onCreate
                                // has already finished; it is encoded as JPEG at quality 100.
                                bitmap?.let {bitmap->
                                    val stream = ByteArrayOutputStream()
                                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                                    mediaMetadataBuilder.maybeSetArtworkData(stream.toByteArray(),
                                        MediaMetadata.PICTURE_TYPE_FRONT_COVER)
                                }

                                // The item plays the teaser's audio link and carries the metadata
                                // built above.
                                val mediaItem = MediaItem.Builder()
                                    .setUri(audioPlayList.audioState.audioLink)
                                    .setMediaMetadata(mediaMetadataBuilder.build())
                                    .build()
                                // The queue list is changed in place and then posted again, as on
                                // removal.
                                val audioTeasers = audioPlayer.audioTeasersQueue.value
                                audioTeasers?.add(audioPlayList)
                                audioPlayer.audioTeasersQueue.postValue(audioTeasers)

                                audioPlayer.exoPlayer?.addMediaItem(
                                    mediaItem
                                )

                            }

                        }
                    } catch (e: Exception) {
                        // A failure here is only logged; the sheet has already been dismissed.
                        e.printStackTrace()
                    }


                }

                R.id.bottomSheetRemoveItemLayout -> {
                    dismissAllowingStateLoss()
                    // The first queue entry whose id equals the resolved articleId is the one
                    // removed.
                    val item =
                        audioPlayer.audioTeasersQueue.value?.find { it?.id == articleId }
                    val indexOf = audioPlayer.audioTeasersQueue.value?.indexOf(item)
                    // No match gives -1 and a null queue gives null, and both skip removal; for
                    // example, a match at queue index 2 removes player item 3.
                    indexOf?.takeIf { it >= 0 }?.let {
                        // The queue is offset by one against the player's media items
                        audioPlayer.mediaController?.removeMediaItem(it + 1)
                        audioPlayer.audioTeasersQueue.value?.remove(item)

                        // The same list, changed in place, is posted again so observers see the
                        // removal.
                        audioPlayer.audioTeasersQueue.postValue(audioPlayer.audioTeasersQueue.value)
                    }


                }

                R.id.bottomSheetGiveFeedbackLayout -> {
                    // ACTION_SENDTO with a mailto URI offers only apps that handle email.
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    emailIntent.data = Uri.parse("mailto:feedback@publisher.example")
                    startActivity(Intent.createChooser(emailIntent, "Send email"))
                }
            }
        }

        // Each row gets the shared listener; the subscribe row can instead get its own listener
        // from renderSubscriptionButton.
        requireView().findViewById<LinearLayout>(R.id.bottomSheetOpenArticleLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetShareLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetAddBookmarkLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetGiveFeedbackLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetPodcastSubscribeLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetRemoveItemLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetAddItemLayout)
            .setOnClickListener(onClickListener)
        requireView().findViewById<LinearLayout>(R.id.bottomSheetOpenPodcastSeries)
            .setOnClickListener(onClickListener)
    }

    /**
     * A null url hides the subscribe row; any other value shows it and opens that link on click.
     */
    private fun renderSubscriptionButton(subscriptionUrl: String?) {
        if (subscriptionUrl == null) {
            requireView().findViewById<LinearLayout>(R.id.bottomSheetPodcastSubscribeLayout).visibility =
                View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.bottomSheetPodcastSubscribeLayout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.bottomSheetPodcastSubscribeLayout)
                .setOnClickListener { context?.openLink(subscriptionUrl) }
        }
    }

    /**
     * A value of another type yields null instead of throwing.
     */
    private inline fun <reified T : Parcelable> parcelable(bundle: Bundle, key: String) =
        BundleCompat.getParcelable(bundle, key, T::class.java)

    companion object {

        // Only the two flags are required; null strings are stored as null and read back as null
        // by getString.
        fun newInstance(audioTeaserViewState: TeaserViewState.AudioTeaserViewState?,
            articleId: String?,
            url: String?,
            title: String?,
            seriesUrl: String?,
            isOpenedFromBigPlayer: Boolean,
            isOpenedFromPlaylistItem: Boolean): BottomMenuFragment {
            val bundle = Bundle()

            val fragment = BottomMenuFragment()
            // Stored even when null, in which case onCreate finds no teaser and the plain strings
            // are used.
            bundle.putParcelable(IS_AUDIO_TEASER, audioTeaserViewState)
            bundle.putString(ID, articleId)
            bundle.putString(URL, url)
            bundle.putString(TITLE, title)
            bundle.putString(SERIES_URL, seriesUrl)
            bundle.putBoolean(IS_OPEN_FROM_BIG_PLAYER, isOpenedFromBigPlayer)
            bundle.putBoolean(IS_OPEN_FROM_PLAYLIST_ITEM, isOpenedFromPlaylistItem)

            fragment.arguments = bundle

            return fragment
        }


        // Argument keys shared by newInstance, onCreate, onViewCreated and the add action.
        private const val IS_AUDIO_TEASER: String = "isTeaser"
        private const val ID: String = "uuid"
        private const val URL: String = "url"
        private const val TITLE: String = "title"
        private const val SERIES_URL: String = "seriesUrl"
        private const val IS_OPEN_FROM_BIG_PLAYER: String = "isBigPlayer"
        private const val IS_OPEN_FROM_PLAYLIST_ITEM: String = "isPlaylistItem"
        // Substring looked for in the audio link to choose the show notes label.
        private const val PODCAST_AUDIO: String = "podigee"
        // Used as the log tag in onCreate and public for use outside this class.
        const val TAG = "BottomMenuFragment"
    }


    @Inject
    lateinit var bookmarkRepository: BookmarkRepository


    /**
     * Called directly for bookmarks made outside the player.
     */
    @Inject
    lateinit var bookmarkEventHandler: BookmarkEventHandler

    @Inject
    lateinit var userService: UserService


    /**
     * Shared player state: the current big-player item, the teaser queue, the media controller,
     * exoPlayer and bookmarkAdded are all read or written here.
     */
    @Inject
    lateinit var audioPlayer: AudioPlayer


    /**
     * Blocks the calling thread until Glide delivers the bitmap, so it must run off the main
     * thread, as onCreate does on Dispatchers.IO; a failed request surfaces as an exception from
     * get.
     */
    fun getBitmap(audioTeaserViewState: TeaserViewState.AudioTeaserViewState): Bitmap? {
        var bitmap: Bitmap? = null
        // The image is requested as a 500 by 500 square with the teaser's fill colour, and the
        // same size is passed to submit.
        val glideUrl = Util.getUrlWithParamsAndAuth(
            audioTeaserViewState.image?.url,
            audioTeaserViewState.image?.fillColor,
            "500",
            "500",
            "square")
        val futureTarget: FutureTarget<Bitmap> =
            Glide.with(this.requireContext()).asBitmap().load(glideUrl).submit(Integer.parseInt("500").toInt(),
                Integer.parseInt("500").toInt())
        bitmap = futureTarget.get()
        return bitmap
    }
    /**
     * Builds a playlist entry from the teaser, marked as added by the user. The audio state keeps
     * only duration, bar colour and link; description, poster, type and badges take fixed values.
     */
    private fun mapToAudioPlaylistViewState(viewState: TeaserViewState.AudioTeaserViewState): TeaserViewState.AudioPlaylistTeaserViewState {
        // Apart from the fields named above, everything is copied from the teaser, including the
        // id that removal matches against.
        return TeaserViewState.AudioPlaylistTeaserViewState(
            supertitle = viewState.supertitle,
            superTitleString = viewState.superTitleString,
            title = viewState.title,
            description = null,
            image = viewState.image,
            episodeImage = viewState.episodeImage,
            seriesImage = viewState.seriesImage,
            volumeImage = viewState.volumeImage,
            poster = "",
            audioState = AudioState(audioDuration = viewState.audioState.audioDuration,
                audioBarFillColor = viewState.audioState.audioBarFillColor,
                audioLink = viewState.audioState.audioLink),
            link = viewState.link,
            url = viewState.url,
            subscriptionChannels = viewState.subscriptionChannels,
            type = "",
            trackingData = viewState.trackingData,
            badges = emptyList<String>(),
            playList = viewState.playList,
            seriesUrl = viewState.seriesUrl,
            id = viewState.id,
            teaserLayout = viewState.teaserLayout,
            bookmarked = viewState.bookmarked,
            bookmarkable = viewState.bookmarkable,
            addedByUser = true,
            entitlements = viewState.entitlements,
            snowplowTeaserData = viewState.snowplowTeaserData,
            snowplowPageData = viewState.snowplowPageData
        )
    }
}
