package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import java.io.Serializable

sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean = false,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean = false,
    @SerializedName("teaser_view_id")
    open val id: String?
) : Parcelable {

    open class BaseAudioTeaserViewState(
        @Transient private val supertitle: Supertitle?,
        @Transient private val superTitleString: String?,
        @Transient private val title: String?,
        @Transient private val description: String?,
        @Transient private val image: ImageViewState?,
        @Transient private val dateFirstPublished: String?,
        @Transient private val episodeImage: ImageViewState?,
        @Transient private val seriesImage: ImageViewState?,
        @Transient private val volumeImage: ImageViewState?,
        @Transient private val poster: String?,
        @Transient private val audioState: AudioState,
        @Transient private val link: String?,
        @Transient private val url: String?,
        @Transient private val subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        @Transient private val type: String?,
        @Transient private val trackingData: TrackingItemData? = null,
        @Transient private val badges: List<String>? = emptyList(),
        @Transient private val playList: PlaylistData?,
        @Transient private val seriesUrl: String?,
        @Transient private val author: String?,
        @Transient private var teaserLayout: String?,
        @Transient override val id: String?,
        @Transient override var bookmarked: Boolean = false,
        @Transient override var bookmarkable: Boolean = false,
        @Transient private var entitlements: List<String>? = emptyList(),
        @Transient private var snowplowTeaserData: TrackingModels.TeaserData?,
        @Transient private var snowplowPageData: TrackingModels.PageData?,
        @Transient private var articleTrackingData: TrackingModels.ArticleData?,
        @Transient private var currentSourceType: String?,
        @Transient private var parentLinkedUuid: String? = null,
        @Transient private var parentTitle: String? = null,
        @Transient private val startingPosition: String? = null
    ) : TeaserViewState(bookmarked, bookmarkable, id), Parcelable {

        open fun getSupertitle(): Supertitle? = supertitle

        open fun getSuperTitleString(): String? = superTitleString

        open fun getTitle(): String? = title

        open fun getDescription(): String? = description

        open fun getImage(): ImageViewState? = image

        open fun getDateFirstPublished(): String? = dateFirstPublished

        open fun getEpisodeImage(): ImageViewState? = episodeImage

        open fun getSeriesImage(): ImageViewState? = seriesImage

        open fun getVolumeImage(): ImageViewState? = volumeImage

        open fun getPoster(): String? = poster

        open fun getAudioState(): AudioState = audioState

        open fun getLink(): String? = link

        open fun getUrl(): String? = url

        open fun getSubscriptionChannels(): List<SubscriptionChannel>? = subscriptionChannels

        open fun getType(): String? = type

        open fun getTrackingData(): TrackingItemData? = trackingData

        open fun getBadges(): List<String>? = badges

        open fun getPlayList(): PlaylistData? = playList

        open fun getSeriesUrl(): String? = seriesUrl

        open fun getAuthor(): String? = author

        open fun getTeaserLayout(): String? = teaserLayout
        // teaserLayout and the fields below are vars, so they can change after construction.
        // Conversions and writeToParcel use whatever value is current at that moment.
        open fun setTeaserLayout(teaserLayout: String?) {
            this.teaserLayout = teaserLayout
        }

        open fun getEntitlements(): List<String>? = entitlements

        open fun setEntitlements(entitlements: List<String>?) {
            this.entitlements = entitlements
        }

        open fun getSnowplowTeaserData(): TrackingModels.TeaserData? = snowplowTeaserData
        open fun setSnowplowTeaserData(snowplowTeaserData: TrackingModels.TeaserData?) {
            this.snowplowTeaserData = snowplowTeaserData
        }

        open fun getSnowplowPageData(): TrackingModels.PageData? = snowplowPageData
        open fun setSnowplowPageData(snowplowPageData: TrackingModels.PageData?) {
            this.snowplowPageData = snowplowPageData
        }

        open fun getArticleTrackingData(): TrackingModels.ArticleData? = articleTrackingData
        open fun setArticleTrackingData(articleTrackingData: TrackingModels.ArticleData?) {
            this.articleTrackingData = articleTrackingData
        }

        open fun getCurrentSourceType(): String? = currentSourceType
        open fun setCurrentSourceType(currentSourceType: String?) {
            this.currentSourceType = currentSourceType
        }

        open fun getParentLinkedUuid(): String? = parentLinkedUuid
        open fun setParentLinkedUuid(parentLinkedUuid: String?) {
            this.parentLinkedUuid = parentLinkedUuid
        }

        open fun getParentTitle(): String? = parentTitle
        open fun setParentTitle(parentTitle: String?) {
            this.parentTitle = parentTitle
        }

        open fun getStartingPosition(): String? = startingPosition

        // Every value is read through the open getters, so a subclass that overrides a getter
        // changes what the player receives. isBookmarked takes the bookmarked value at call time.
        open fun toAudioPlayerViewState(): AudioPlayerViewState {
            return AudioPlayerViewState(
                id = id,
                uuid = getAudioState().audioUuid,
                name = getSuperTitleString(),
                chapter = getTitle(),
                description = getDescription(),
                author = getAuthor(),
                duration = getAudioState().audioDuration,
                fileName = getAudioState().audioLink,
                poster = getAudioState().audioBarFillColor,
                adFreePlaybackLink = getAudioState().adFreeAudioLink,
                link = getLink(),
                audioType = getAudioState().audioType,
                audioContentFilePath = getAudioState().access,
                url = getUrl(),
                isBookmarked = bookmarked,
                audioCoverImageUrl = getImage(),
                audioSeriesImageUrl = getEpisodeImage(),
                audioArticleImageUrl = getSeriesImage(),
                audioVolumeImageUrl = getPoster(),
                audioChannelImageUrl = getVolumeImage(),
                audioPlaylistData = getPlayList(),
                audioSeriesUrl = getSeriesUrl(),
                teaserType = getType(),
                articleOverviewUrl = getCurrentSourceType(),
                entitlements = getEntitlements(),
                teaserData = getSnowplowTeaserData(),
                pageData = getSnowplowPageData(),
                startingPosition = getStartingPosition()
            )
        }

        // Copies the current values, including any set through the setters, into a new
        // AudioTeaserViewState. The list and nested objects are passed by reference, not copied.
        open fun toAudioTeaserViewState(): AudioTeaserViewState {
            return AudioTeaserViewState(
                supertitle = getSupertitle(),
                superTitleString = getSuperTitleString(),
                title = getTitle(),
                description = getDescription(),
                image = getImage(),
                dateFirstPublished = getDateFirstPublished(),
                episodeImage = getEpisodeImage(),
                seriesImage = getSeriesImage(),
                volumeImage = getVolumeImage(),
                poster = getPoster(),
                audioState = getAudioState(),
                link = getLink(),
                url = getUrl(),
                subscriptionChannels = getSubscriptionChannels(),
                type = getType(),
                trackingData = getTrackingData(),
                badges = getBadges(),
                playList = getPlayList(),
                seriesUrl = getSeriesUrl(),
                author = getAuthor(),
                id = id,
                teaserLayout = getTeaserLayout(),
                bookmarked = bookmarked,
                bookmarkable = bookmarkable,
                entitlements = getEntitlements(),
                snowplowTeaserData = getSnowplowTeaserData(),
                snowplowPageData = getSnowplowPageData(),
                articleTrackingData = getArticleTrackingData(),
                currentSourceType = getCurrentSourceType()
            )
        }

        // The stored currentSourceType is not carried over. The argument takes its place and is
        // null unless given. addedByUser likewise comes only from the argument.
        open fun toAudioPlaylistTeaserViewState(
            addedByUser: Boolean = false,
            currentSourceType: String? = null,
        ): AudioPlaylistTeaserViewState {
            return AudioPlaylistTeaserViewState(
                supertitle = getSupertitle(),
                superTitleString = getSuperTitleString(),
                title = getTitle(),
                description = getDescription(),
                image = getImage(),
                dateFirstPublished = getDateFirstPublished(),
                episodeImage = getEpisodeImage(),
                seriesImage = getSeriesImage(),
                volumeImage = getVolumeImage(),
                poster = getPoster(),
                audioState = getAudioState(),
                link = getLink(),
                url = getUrl(),
                subscriptionChannels = getSubscriptionChannels(),
                type = getType(),
                trackingData = getTrackingData(),
                badges = getBadges(),
                playList = getPlayList(),
                seriesUrl = getSeriesUrl(),
                author = getAuthor(),
                id = id,
                teaserLayout = getTeaserLayout(),
                bookmarked = bookmarked,
                bookmarkable = bookmarkable,
                addedByUser = addedByUser,
                currentSourceType = currentSourceType,
                entitlements = getEntitlements(),
                snowplowTeaserData = getSnowplowTeaserData(),
                snowplowPageData = getSnowplowPageData(),
                articleTrackingData = getArticleTrackingData()
            )
        }

        // 0 means the parcel carries no file descriptors.
        override fun describeContents(): Int = 0

        // Nullable nested values are preceded by a presence flag (0 = null, 1 = present).
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable records the class and handles null itself, so no presence flag is
            // written before it.
            dest.writeParcelable(supertitle, flags)
            dest.writeString(superTitleString)
            dest.writeString(title)
            dest.writeString(description)
            if (image == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                image.writeToParcel(dest, flags)
            }
            dest.writeString(dateFirstPublished)
            if (episodeImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                episodeImage.writeToParcel(dest, flags)
            }
            if (seriesImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                seriesImage.writeToParcel(dest, flags)
            }
            if (volumeImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                volumeImage.writeToParcel(dest, flags)
            }
            dest.writeString(poster)
            // audioState is non-null, so it has no presence flag. The reader calls the AudioState
            // creator directly.
            audioState.writeToParcel(dest, flags)
            dest.writeString(link)
            dest.writeString(url)
            // Written as a flag then a size. Null gives just 0. An empty list gives 1, 0. Two
            // channels give 1, 2, then both channel bodies in list order.
            if (subscriptionChannels == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(subscriptionChannels.size)
                for (channel in subscriptionChannels) {
                    channel.writeToParcel(dest, flags)
                }
            }
            dest.writeString(type)
            if (trackingData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                trackingData.writeToParcel(dest, flags)
            }
            // writeStringList writes a length of -1 for null, so createStringArrayList restores
            // null rather than an empty list.
            dest.writeStringList(badges)
            if (playList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                playList.writeToParcel(dest, flags)
            }
            dest.writeString(seriesUrl)
            dest.writeString(author)
            dest.writeString(teaserLayout)
            dest.writeString(id)
            // Booleans go as ints 1 or 0. The reader treats any non-zero value as true.
            dest.writeInt(if (bookmarked) 1 else 0)
            dest.writeInt(if (bookmarkable) 1 else 0)
            dest.writeStringList(entitlements)
            // snowplowTeaserData is a var, so Kotlin cannot smart-cast the property after a null
            // check. The local copy makes the check hold for the write below.
            val teaserData = snowplowTeaserData
            if (teaserData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                teaserData.writeToParcel(dest, flags)
            }
            // Copied to a local for the same smart-cast reason as teaserData.
            val pageData = snowplowPageData
            if (pageData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                pageData.writeToParcel(dest, flags)
            }
            // The cast throws at runtime if a non-null value's class is not Serializable. Null is
            // written and read back as null.
            dest.writeSerializable(articleTrackingData as Serializable?)
            dest.writeString(currentSourceType)
            dest.writeString(parentLinkedUuid)
            dest.writeString(parentTitle)
            dest.writeString(startingPosition)
        }

        // Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android
        // looks up to unparcel this class.
        companion object CREATOR : Parcelable.Creator<BaseAudioTeaserViewState> {
            override fun createFromParcel(source: Parcel): BaseAudioTeaserViewState {
                // Arguments are evaluated in the order written, so each read here lines up with
                // one write in writeToParcel.
                return BaseAudioTeaserViewState(
                    supertitle = source.readParcelable(BaseAudioTeaserViewState::class.java.classLoader),
                    superTitleString = source.readString(),
                    title = source.readString(),
                    description = source.readString(),
                    image = if (source.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(source),
                    dateFirstPublished = source.readString(),
                    episodeImage = if (source.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(source),
                    seriesImage = if (source.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(source),
                    volumeImage = if (source.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(source),
                    poster = source.readString(),
                    audioState = AudioState.CREATOR.createFromParcel(source),
                    link = source.readString(),
                    url = source.readString(),
                    subscriptionChannels = if (source.readInt() == 0) null else List(source.readInt()) {
                        // List(size) runs the lambda once per index in order, so channels come
                        // back in the order they were written.
                        SubscriptionChannel.CREATOR.createFromParcel(source)
                    },
                    type = source.readString(),
                    trackingData = if (source.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(source),
                    badges = source.createStringArrayList(),
                    playList = if (source.readInt() != 0) PlaylistData.CREATOR.createFromParcel(source) else null,
                    seriesUrl = source.readString(),
                    author = source.readString(),
                    teaserLayout = source.readString(),
                    id = source.readString(),
                    bookmarked = source.readInt() != 0,
                    bookmarkable = source.readInt() != 0,
                    entitlements = source.createStringArrayList(),
                    snowplowTeaserData = if (source.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(source),
                    snowplowPageData = if (source.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(source),
                    articleTrackingData = source.readSerializable() as TrackingModels.ArticleData?,
                    currentSourceType = source.readString(),
                    parentLinkedUuid = source.readString(),
                    parentTitle = source.readString(),
                    startingPosition = source.readString()
                )
            }

            /**
             * Slots start as null and are filled by the caller.
             */
            override fun newArray(size: Int): Array<BaseAudioTeaserViewState?> = arrayOfNulls(size)
        }
    }

    /**
     * Adds no state or behaviour of its own. It forwards every argument to
     * BaseAudioTeaserViewState, whose defaults for parentLinkedUuid, parentTitle and
     * startingPosition apply.
     */
    class AudioTeaserViewState(
        supertitle: Supertitle?,
        superTitleString: String?,
        title: String?,
        description: String?,
        image: ImageViewState?,
        dateFirstPublished: String?,
        episodeImage: ImageViewState?,
        seriesImage: ImageViewState?,
        volumeImage: ImageViewState?,
        poster: String?,
        audioState: AudioState,
        link: String?,
        url: String?,
        subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        type: String?,
        trackingData: TrackingItemData? = null,
        badges: List<String>? = emptyList(),
        playList: PlaylistData?,
        seriesUrl: String?,
        author: String?,
        id: String?,
        teaserLayout: String?,
        bookmarked: Boolean = false,
        bookmarkable: Boolean = false,
        entitlements: List<String>? = emptyList(),
        snowplowTeaserData: TrackingModels.TeaserData?,
        snowplowPageData: TrackingModels.PageData?,
        articleTrackingData: TrackingModels.ArticleData?,
        currentSourceType: String?
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType,
    )

    /**
     * Passes the same arguments as AudioTeaserViewState, plus addedByUser, which is kept only in
     * this class. writeToParcel does not write addedByUser.
     */
    class AudioPlaylistTeaserViewState(
        supertitle: Supertitle?,
        superTitleString: String?,
        title: String?,
        description: String?,
        image: ImageViewState?,
        dateFirstPublished: String?,
        episodeImage: ImageViewState?,
        seriesImage: ImageViewState?,
        volumeImage: ImageViewState?,
        poster: String?,
        audioState: AudioState,
        link: String?,
        url: String?,
        subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        type: String?,
        trackingData: TrackingItemData? = null,
        badges: List<String>? = emptyList(),
        playList: PlaylistData?,
        seriesUrl: String?,
        author: String?,
        id: String?,
        teaserLayout: String?,
        bookmarked: Boolean = false,
        bookmarkable: Boolean = false,
        val addedByUser: Boolean = false,
        currentSourceType: String? = null,
        entitlements: List<String>? = emptyList(),
        snowplowTeaserData: TrackingModels.TeaserData?,
        snowplowPageData: TrackingModels.PageData?,
        articleTrackingData: TrackingModels.ArticleData?
    ) : BaseAudioTeaserViewState(
        supertitle = supertitle,
        superTitleString = superTitleString,
        title = title,
        description = description,
        image = image,
        dateFirstPublished = dateFirstPublished,
        episodeImage = episodeImage,
        seriesImage = seriesImage,
        volumeImage = volumeImage,
        poster = poster,
        audioState = audioState,
        link = link,
        url = url,
        subscriptionChannels = subscriptionChannels,
        type = type,
        trackingData = trackingData,
        badges = badges,
        playList = playList,
        seriesUrl = seriesUrl,
        author = author,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType,
    )
}
