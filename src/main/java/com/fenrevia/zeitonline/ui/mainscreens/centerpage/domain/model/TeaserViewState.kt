/*
 * Models every centre-page teaser as one sealed family of Parcelable states. Container states hold
 * a teaserList of further TeaserViewState values. The hand-written containers send each element
 * with writeParcelable, which records its concrete class so that class's CREATOR can rebuild it.
 * The audio teasers share BaseAudioTeaserViewState, which converts any of them into player,
 * audio-teaser or playlist states. Each hand-written writeToParcel and its CREATOR must use the
 * same field sequence, because a Parcel holds no field names and one misplaced read shifts every
 * later value. Singleton states write one int and come back as the same instance.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.tracking.TrackingModels.ArticleData
import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.ui.components.audioplayer.view.AudioPlayerViewState
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CommentsNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.VolumeNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.SubscriptionChannel
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.VideoState
import kotlinx.parcelize.Parcelize

// Base of the teaser view states: bookmark flags, id and nested teaser list.
/**
 * Subclasses pass their values up and also override each property, so reads and writes go to the
 * subclass's own storage. The SerializedName keys name the base-class fields, which keep whatever
 * the constructor got.
 *
 * The distinct serialized names keep these fields apart from subclass properties that override
 * them with their own backing fields. Gson rejects a class whose fields, inherited ones included,
 * share a JSON name.
 *
 * The SerializedName keys apply only to Gson serialization of the shared fields; parcelling
 * ignores them.
 *
 * Each subtype overrides these properties and passes them to this constructor. teaserList defaults
 * to empty, so only the list and area teasers take it as a constructor argument.
 */
sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked") open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable") open var bookmarkable: Boolean,
    @SerializedName("teaser_view_id") open val id: String?,
    open var teaserList: List<TeaserViewState> = emptyList()
) : Parcelable {
    
    /**
     * An ad slot in the teaser list. Only id and bookmarked override the base properties.
     * bookmarkable is not overridden, so it reads the base field that the constructor call here
     * sets to false, and it is never written to the parcel. The five primary-constructor
     * properties make up both the parcel layout and the equality rule, so a property added to one
     * should be added to the other.
     */
    data class AdvertisementViewState(
        var position: Int = -1,
        var adUnitId: String = "",
        var centerPageId: String = "",
        override val id: String?,
        override var bookmarked: Boolean = false,
    ) : TeaserViewState(false, false, "") {
        /**
         * Rebuilds an instance in the order writeToParcel uses: position, adUnitId, centerPageId,
         * id, then the bookmarked flag as an int. adUnitId and centerPageId are non-null
         * properties, so the !! holds for anything this class wrote. id is nullable and may come
         * back null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )
        
        /**
         * Compares exactly the five primary-constructor properties. Because this is a data class
         * without its own hashCode, the generated hashCode covers those same five, so equal
         * instances also hash alike.
         */
        override fun equals(other: Any?): Boolean {
            // When the cast fails, because other is null or of another type, the safe call yields
            // null and the elvis turns that into false.
            return  (other as? AdvertisementViewState)?.run {
                // This return leaves equals itself, not just the run block. Inside run the bare
                // names are the other instance's properties, and the labelled this is the receiver
                // of equals.
                return this@AdvertisementViewState.position == position
                    && this@AdvertisementViewState.adUnitId == adUnitId
                    && this@AdvertisementViewState.centerPageId == centerPageId
                    && this@AdvertisementViewState.id == id
                    && this@AdvertisementViewState.bookmarked == bookmarked
            } ?: false
        }
        
        /**
         * Writes five values in a fixed order that the parcel constructor reads back one to one. A
         * new field must be written and read at the same position in both places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(position)
            parcel.writeString(adUnitId)
            parcel.writeString(centerPageId)
            // A null id is written as a null string, and readString in the parcel constructor
            // turns it back into null.
            parcel.writeString(id)
            // The Boolean goes out as an int, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            parcel.writeInt(if (bookmarked) 1 else 0)
        }
        
        /**
         * Returns 0, so no file descriptors are declared among the parcelled values.
         */
        override fun describeContents(): Int = 0
        
        companion object {
            /**
             * JvmField exposes CREATOR as a static field on AdvertisementViewState, which is where
             * Android's parcel code looks it up by reflection.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdvertisementViewState> {
                override fun createFromParcel(parcel: Parcel): AdvertisementViewState {
                    // Hands the parcel to the secondary constructor, which holds the read order.
                    return AdvertisementViewState(parcel)
                }
                
                override fun newArray(size: Int): Array<AdvertisementViewState?> {
                    // Returns a typed array of the requested length with every slot null, for
                    // callers that parcel arrays of this type.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Represents the base data for an article teaser.
     *
     * This class is marked as `@Parcelize`, allowing it to be easily passed between Android components
     * (e.g., Activities, Fragments) via an Intent or Bundle. It implements `Parcelable`.
     * It extends `TeaserViewState`, making it a subclass of a
     * sealed class to represent different types of teaser views.
     *
     * @param image The image data for the article teaser.
     * @param supertitle The supertitle data for the article teaser.
     * @param title The title of the article.
     * @param articleUrl The URL of the article.
     * @param description The description of the article.
     * @param authorName The name of the article's author.
     * @param subline The subline data for the article teaser.
     * @param comments The comments data for the article teaser.
     * @param authorImage The author image data for the article teaser.
     * @param isFirstItem Indicates whether this teaser is the first item.
     * @param galleryLabel The gallery label of the article teaser.
     * @param id The unique identifier for the teaser.
     * @param bookmarked Indicates whether the teaser is bookmarked.
     * @param bookmarkable Indicates whether the teaser can be bookmarked.
     * @param trackingData The tracking data for the article teaser.
     * @param snowplowTeaserEntity The Snowplow teaser data for the article teaser.
     * @param pageTrackingData The page data for the article teaser Snowplow page tracking.
     */
    @Parcelize
    data class ArticleTeaserViewState(
        val image: ImageViewState?,
        val supertitle: Supertitle?,
        val title: String?,
        val articleUrl: String,
        val description: String?,
        val authorName: String?,
        val subline: Subline?,
        val comments: CommentsNetworkData?,
        val authorImage: ImageViewState?,
        val isFirstItem: Boolean,
        val galleryLabel: String?,
        override val id: String,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(
        bookmarked,
        bookmarkable,
        id
    ), Parcelable

    /**
     * Represents the data for an audio list item view state.
     *
     * This class is parcelled by hand (writeToParcel and Creator below) so it can be passed between Android components easily, such as in an Intent or Bundle.
     * It extends [BaseAudioTeaserViewState] and implements [Parcelable] to allow it to be parceled and unparceled.
     *
     * @param supertitle The supertitle associated with the audio item. Optional.
     * @param superTitleString The string version of the supertitle. Optional.
     * @param title The title of the audio item. Optional.
     * @param description The description of the audio item. Optional.
     * @param image The image associated with the audio item. Optional.
     * @param dateFirstPublished The date the audio item was first published. Optional.
     * @param episodeImage The image associated with the episode. Optional.
     * @param seriesImage The image associated with the series. Optional.
     * @param volumeImage The image associated with the volume. Optional.
     * @param poster The URL or identifier of the poster image. Optional.
     * @param audioState The state of the audio playback. Optional.
     * @param link The link associated with the audio item. Optional.
     * @param url The URL of the audio item. Optional.
     * @param subscriptionChannels The list of subscription channels associated with the audio item. Optional.
     * @param type The type of the audio item. Optional.
     * @param trackingData The tracking data associated with the audio item, e.g. for analytics. Optional.
     * @param badges A list of badges associated with the audio item. Optional.
     * @param playList The playlist associated with the audio item. Optional.
     * @param seriesUrl The URL of the series associated with the audio item. Optional.
     * @param author The author of the audio item. Optional.
     * @param id The unique identifier of the audio item.
     * @param teaserLayout The layout style for the teaser view. Optional.
     * @param bookmarked Whether the audio item is bookmarked. Defaults to false.
     * @param bookmarkable Whether the audio item can be bookmarked. Defaults to false.
     * @param uuid The UUID of the audio item. Optional.
     * @param date The date associated with the audio item. Optional.
     * @param isPlus Whether the audio item is a plus item.
     * @param entitlements The entitlements of the audio item. Optional.
     * @param snowplowTeaserData The Snowplow teaser data for analytics. Optional.
     * @param snowplowPageData The Snowplow page data for analytics. Optional.
     * @param articleTrackingData The tracking data of an article related to the audio item. Optional.
     * @param currentSourceType The current source type of the audio item. Optional.
     */
    data class AudioListItemViewState constructor(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val uuid: String,
        val date: String?,
        val isPlus: Boolean,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData? = null,
        override var currentSourceType: String? = null
    ) : BaseAudioTeaserViewState(
            supertitle,
            superTitleString,
            title,
            description,
            image,
            dateFirstPublished,
            episodeImage,
            seriesImage,
            volumeImage,
            poster,
            audioState,
            link,
            url,
            subscriptionChannels,
            type,
            trackingData,
            badges,
            playList,
            seriesUrl,
            author,
            // The base constructor takes teaserLayout before id.
            teaserLayout,
            id,
            bookmarked,
            bookmarkable,
            entitlements,
            snowplowTeaserData,
            snowplowPageData,
            articleTrackingData,
            currentSourceType
    ) {

        // Nullable nested objects are preceded by a 0/1 presence flag.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable handles null itself by writing a null marker, so supertitle needs no
            // separate flag. For a non-null value it records the class name before the contents,
            // and readParcelable in the Creator uses that name.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)
            // Example: with image null the parcel gets only 0. With an image it gets 1 followed by
            // the image's own fields, which ImageViewState.CREATOR consumes on the way back.
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            if (volumeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volumeImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(poster)
            // audioState is non-null, so it is written without a flag, and the Creator calls
            // AudioState.CREATOR unconditionally at the same position.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            // url is a non-null String in this class, which is why the Creator reads it back with
            // !!.
            parcel.writeString(url)
            // The list is written as a presence flag, then the element count, then each element in
            // order. Two channels give 1, 2, channel A, channel B. An empty list gives 1, 0 and so
            // reads back as an empty list rather than null.
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(subscriptionChannels.size)
                for (subscriptionChannel in subscriptionChannels) {
                    // Each channel writes its own fields with no separator, so each
                    // SubscriptionChannel must read back exactly what it wrote here.
                    subscriptionChannel.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // writeStringList keeps a null list distinct from an empty one, and
            // createStringArrayList in the Creator returns null or an ArrayList to match.
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                playList.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            // This class writes id before teaserLayout, unlike the base layout, which writes
            // teaserLayout first. Both orders are safe because writeParcelable records the
            // concrete class, so this type's own Creator reads it.
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // uuid, date and isPlus belong only to this subclass. They sit between the bookmark
            // flags and entitlements in this layout and nowhere else.
            parcel.writeString(uuid)
            parcel.writeString(date)
            parcel.writeInt(if (isPlus) 1 else 0)
            // entitlements is a nullable list of strings, so it relies on writeStringList's own
            // null handling instead of a flag.
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowTeaserData!!.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData!!.writeToParcel(parcel, flags)
            }
            // articleTrackingData goes through Java serialization rather than Parcelable, so its
            // class has to remain Serializable for this layout to round-trip.
            parcel.writeSerializable(articleTrackingData)
            // currentSourceType is the last value written. Anything appended after it must also be
            // read last in the Creator.
            parcel.writeString(currentSourceType)
        }

        // Reads the layout written above into locals, one per field, then passes them positionally
        // to the primary constructor. Both the read order and the argument order must match.
        // Adjacent values of the same type, such as title and description, would otherwise swap
        // silently.
        class Creator : Parcelable.Creator<AudioListItemViewState> {
            override fun createFromParcel(parcel: Parcel): AudioListItemViewState {
                // This class's loader is passed so that readParcelable can resolve the Supertitle
                // class named in the parcel. The result is nullable, matching the property.
                val supertitle = parcel.readParcelable<Supertitle>(
                    AudioListItemViewState::class.java.classLoader
                )
                val superTitleString = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                // The presence flag is read first. A 0 yields null and leaves the parcel position
                // where it is. Any other value hands the following data to ImageViewState.CREATOR.
                val image =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val dateFirstPublished = parcel.readString()
                val episodeImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val volumeImage =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val poster = parcel.readString()
                // No flag precedes audioState, mirroring the unconditional write.
                val audioState = AudioState.CREATOR.createFromParcel(parcel)
                val link = parcel.readString()
                // url was written from a non-null property, so the !! expects a string here.
                val url = parcel.readString()!!
                val subscriptionChannels: List<SubscriptionChannel>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // In the list branch the next int is the element count. ArrayList(n) only
                        // presizes the backing array, and the loop then reads exactly n channels.
                        val n = parcel.readInt()
                        val subscriptionList: MutableList<SubscriptionChannel> = ArrayList(n)

                        // Channels are read one after another, in the order they were written.
                        for (i in 0 until n) {
                            val subscriptionChannel =
                                SubscriptionChannel.CREATOR.createFromParcel(parcel)
                            subscriptionList.add(subscriptionChannel)
                        }

                        subscriptionList
                    }
                // type is non-null in this class, matching the writer, hence the !!.
                val type = parcel.readString()!!
                val trackingData =
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    )
                // Returns null when writeStringList got null, otherwise a new ArrayList of the
                // strings.
                val badges = parcel.createStringArrayList()
                val playList =
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesUrl = parcel.readString()
                val author = parcel.readString()
                // id is non-null in this subclass though nullable in the base, hence the !!.
                val id = parcel.readString()!!
                val teaserLayout = parcel.readString()
                // Any non-zero int counts as true. The writer only produces 1 or 0.
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                val uuid = parcel.readString()!!
                val date = parcel.readString()
                val isPlus = parcel.readInt() != 0
                // entitlements is read at the same point it was written: after isPlus and before
                // the snowplow flags.
                val entitlements = parcel.createStringArrayList()
                val snowplowTeaserData =
                    if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    )
                val snowplowPageData =
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    )
                // readSerializable returns null for a null entry, and the cast to a nullable type
                // lets that through.
                val articleTrackingData =
                    parcel.readSerializable() as TrackingModels.ArticleData?
                val currentSourceType = parcel.readString()

                // The arguments are positional, so this list follows the primary constructor's
                // order: author, id, teaserLayout, bookmarked, bookmarkable, uuid and so on. That
                // order happens to match the read order above.
                return AudioListItemViewState(
                    supertitle,
                    superTitleString,
                    title,
                    description,
                    image,
                    dateFirstPublished,
                    episodeImage,
                    seriesImage,
                    volumeImage,
                    poster,
                    audioState,
                    link,
                    url,
                    subscriptionChannels,
                    type,
                    trackingData,
                    badges,
                    playList,
                    seriesUrl,
                    author,
                    id,
                    teaserLayout,
                    bookmarked,
                    bookmarkable,
                    uuid,
                    date,
                    isPlus,
                    entitlements,
                    snowplowTeaserData,
                    snowplowPageData,
                    articleTrackingData,
                    currentSourceType
                )
            }

            override fun newArray(size: Int): Array<AudioListItemViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        // The companion holds one shared Creator instance and exposes it as the static CREATOR
        // field that Parcel looks up on this class. describeContents is inherited from
        // BaseAudioTeaserViewState and returns 0.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioListItemViewState> = Creator()
        }
    }

    /**
     * A list-style audio teaser that extends TeaserViewState directly, not
     * BaseAudioTeaserViewState, so it has no audioState and no player conversion. supertitle, url,
     * type and snowplowTeaserEntity are non-null. The other fields may be null.
     */
    data class AudioListTeaserViewState(
        val supertitle: Supertitle,
        val title: String?,
        val description: String?,
        val image: ImageViewState?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val link: String?,
        val dateFirstPublished: String?,
        val url: String,
        val type: String,
        val layout: String?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        /**
         * Returns 0, so no file descriptors are declared in the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order: supertitle, title, description, three flagged images, link,
         * dateFirstPublished, url, type, layout, id, both bookmark flags, flagged trackingData,
         * snowplowTeaserEntity, then flagged pageTrackingData. CREATOR reads them in the same
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // supertitle is non-null here, yet it goes through writeParcelable, so the reader uses
            // readParcelable with !!.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(title)
            parcel.writeString(description)
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(link)
            parcel.writeString(dateFirstPublished)
            // url and type are non-null, and the reader unwraps both with !!. layout and id after
            // them may be null.
            parcel.writeString(url)
            parcel.writeString(type)
            parcel.writeString(layout)
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // snowplowTeaserEntity is non-null, so it is written without a flag, and the reader
            // calls TeaserData.CREATOR without checking one.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }

        /**
         * Naming the companion CREATOR gives the class a static CREATOR field that points at this
         * object, which is what Parcel looks for.
         */
        companion object CREATOR : Parcelable.Creator<AudioListTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): AudioListTeaserViewState {
                // Each argument expression reads from the parcel as it is evaluated, and Kotlin
                // evaluates arguments left to right. The argument order is therefore the read
                // order, and it must also follow the constructor's parameter order.
                return AudioListTeaserViewState(
                    parcel.readParcelable(AudioListTeaserViewState::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel),
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<AudioListTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A titled container of audio teasers. teaserList, id and the bookmark flags override the
     * base. Parcelize generates the parcel code from these constructor properties, nested list
     * included.
     */
    @Parcelize
    data class AudioListViewState(
        override val id: String?,
        val type: String,
        val layout: String?,
        val title: String?,
        val link: String?,
        override var teaserList: List<TeaserViewState>,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false
    ) : TeaserViewState(bookmarked, bookmarkable, id), Parcelable {

        /**
         * Returns an explicit 0 instead of the generated value: the parcel declares no file
         * descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * An audio entry in a playlist. On top of the shared audio fields it adds addedByUser, which
     * equals, hashCode, toString and the parcel layout all include. supertitle is marked
     * Transient, so Gson leaves it out of JSON for this type, while the parcel layout still writes
     * it.
     */
    data class AudioPlaylistTeaserViewState(
        @Transient override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String? = null,
        override val description: String? = null,
        override val image: ImageViewState?,
        override val dateFirstPublished: String? = null,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String?,
        override val subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        override val type: String?,
        override val trackingData: TrackingItemData? = null,
        override val badges: List<String>? = emptyList(),
        override var playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String? = null,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val addedByUser: Boolean = false,
        override var currentSourceType: String? = null,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TrackingModels.TeaserData?,
        override var snowplowPageData: TrackingModels.PageData?,
        override var articleTrackingData: TrackingModels.ArticleData? = null
    ) : BaseAudioTeaserViewState(
        type = type,
        subscriptionChannels = subscriptionChannels,
        url = url,
        title = title,
        description = description,
        audioState = audioState,
        image = image,
        volumeImage = volumeImage,
        seriesImage = seriesImage,
        episodeImage = episodeImage,
        dateFirstPublished = dateFirstPublished,
        badges = badges,
        supertitle = supertitle,
        superTitleString = superTitleString,
        trackingData = trackingData,
        poster = poster,
        author = author,
        playList = playList,
        seriesUrl = seriesUrl,
        id = id,
        teaserLayout = teaserLayout,
        bookmarked = bookmarked,
        bookmarkable = bookmarkable,
        entitlements = entitlements,
        snowplowTeaserData = snowplowTeaserData,
        snowplowPageData = snowplowPageData,
        articleTrackingData = articleTrackingData,
        currentSourceType = currentSourceType,
        link = link
    ) {

        // Checks identity first, then the type, then all 30 constructor properties in declaration
        // order. The first mismatch returns false.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A BaseAudioTeaserViewState or another audio subtype with identical values is never
            // equal to this type.
            if (other !is AudioPlaylistTeaserViewState) return false

            if (supertitle != other.supertitle) return false
            if (superTitleString != other.superTitleString) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (image != other.image) return false
            if (dateFirstPublished != other.dateFirstPublished) return false
            if (episodeImage != other.episodeImage) return false
            if (seriesImage != other.seriesImage) return false
            if (volumeImage != other.volumeImage) return false
            if (poster != other.poster) return false
            if (audioState != other.audioState) return false
            if (link != other.link) return false
            if (url != other.url) return false
            if (subscriptionChannels != other.subscriptionChannels) return false
            if (type != other.type) return false
            if (trackingData != other.trackingData) return false
            if (badges != other.badges) return false
            // playList is a var, so both equality and hashCode reflect its value at the moment of
            // the call. Changing it while the state is a set element or map key changes the
            // result.
            if (playList != other.playList) return false
            if (seriesUrl != other.seriesUrl) return false
            if (author != other.author) return false
            if (id != other.id) return false
            if (teaserLayout != other.teaserLayout) return false
            if (bookmarked != other.bookmarked) return false
            if (bookmarkable != other.bookmarkable) return false
            // addedByUser takes part in equality, so the same audio added by the user and added
            // otherwise are different states.
            if (addedByUser != other.addedByUser) return false
            if (currentSourceType != other.currentSourceType) return false
            if (entitlements != other.entitlements) return false
            if (snowplowTeaserData != other.snowplowTeaserData) return false
            if (snowplowPageData != other.snowplowPageData) return false
            if (articleTrackingData != other.articleTrackingData) return false

            return true
        }

        // A standard fold over the same 30 properties as equals, using 31 as the multiplier and 0
        // for each null. For example, two leading values with hashes 1 and 2 give 31 * 1 + 2 = 33
        // before the third is folded in. Keeping this list in step with equals keeps equal objects
        // hashing alike.
        override fun hashCode(): Int {
            var result = supertitle?.hashCode() ?: 0
            result = 31 * result + (superTitleString?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (image?.hashCode() ?: 0)
            result = 31 * result + (dateFirstPublished?.hashCode() ?: 0)
            result = 31 * result + (episodeImage?.hashCode() ?: 0)
            result = 31 * result + (seriesImage?.hashCode() ?: 0)
            result = 31 * result + (volumeImage?.hashCode() ?: 0)
            result = 31 * result + (poster?.hashCode() ?: 0)
            // audioState is non-null, so its hash is taken directly.
            result = 31 * result + audioState.hashCode()
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (subscriptionChannels?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + (badges?.hashCode() ?: 0)
            result = 31 * result + (playList?.hashCode() ?: 0)
            result = 31 * result + (seriesUrl?.hashCode() ?: 0)
            result = 31 * result + (author?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + (teaserLayout?.hashCode() ?: 0)
            result = 31 * result + bookmarked.hashCode()
            result = 31 * result + bookmarkable.hashCode()
            result = 31 * result + addedByUser.hashCode()
            result = 31 * result + (currentSourceType?.hashCode() ?: 0)
            result = 31 * result + (entitlements?.hashCode() ?: 0)
            result = 31 * result + (snowplowTeaserData?.hashCode() ?: 0)
            result = 31 * result + (snowplowPageData?.hashCode() ?: 0)
            result = 31 * result + (articleTrackingData?.hashCode() ?: 0)
            return result
        }

        // Lists every constructor property as name=value, in declaration order, including
        // addedByUser.
        override fun toString(): String {
            return "AudioPlaylistTeaserViewState(supertitle=$supertitle, superTitleString=$superTitleString, title=$title, description=$description, image=$image, dateFirstPublished=$dateFirstPublished, episodeImage=$episodeImage, seriesImage=$seriesImage, volumeImage=$volumeImage, poster=$poster, audioState=$audioState, link=$link, url=$url, subscriptionChannels=$subscriptionChannels, type=$type, trackingData=$trackingData, badges=$badges, playList=$playList, seriesUrl=$seriesUrl, author=$author, id=$id, teaserLayout=$teaserLayout, bookmarked=$bookmarked, bookmarkable=$bookmarkable, addedByUser=$addedByUser, currentSourceType=$currentSourceType, entitlements=$entitlements, snowplowTeaserData=$snowplowTeaserData, snowplowPageData=$snowplowPageData, articleTrackingData=$articleTrackingData)"
        }

        // Layout: the shared audio fields through teaserLayout, then bookmarked, bookmarkable,
        // addedByUser, currentSourceType, entitlements, the two flagged snowplow values and
        // articleTrackingData. currentSourceType comes before entitlements here, whereas
        // AudioTileTeaserViewState writes it last.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // supertitle is written even though Gson skips it, because parcelling does not look at
            // Transient.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            if (volumeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volumeImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(poster)
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The count is written only for a non-null list. For three channels the parcel
                // holds 1, 3 and then the three channel payloads.
                parcel.writeInt(subscriptionChannels.size)
                subscriptionChannels.forEach { subscriptionChannel ->
                    subscriptionChannel.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // playList is a var, so Kotlin does not smart-cast it after the null check. The
                // safe call takes the place of that cast.
                playList?.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // addedByUser sits between bookmarkable and currentSourceType. It is picked up by the
            // third consecutive Boolean read in the Creator.
            parcel.writeInt(if (addedByUser) 1 else 0)
            parcel.writeString(currentSourceType)
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            // articleTrackingData is the last value for this type.
            parcel.writeSerializable(articleTrackingData)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Reads straight into the constructor call. Arguments are evaluated left to right, so
        // their order is the read order, and it must also follow the constructor's parameter
        // order.
        class Creator : Parcelable.Creator<AudioPlaylistTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): AudioPlaylistTeaserViewState {
                // readParcelable is asked for a plain Parcelable and the result is cast to
                // Supertitle?, so a null entry passes through as null.
                return AudioPlaylistTeaserViewState(
                    parcel.readParcelable<Parcelable>(AudioPlaylistTeaserViewState::class.java.classLoader) as Supertitle?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    AudioState.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else mutableListOf<SubscriptionChannel>().apply {
                        // repeat runs as many times as the count just read, and each pass reads
                        // one channel. A count of 0 yields an empty, non-null list.
                        repeat(parcel.readInt()) {
                            // Channels come back in the order they were written.
                            add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readSerializable() as TrackingModels.ArticleData?
                )
            }

            override fun newArray(size: Int): Array<AudioPlaylistTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        // The companion exposes the shared Creator instance as the static CREATOR field.
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AudioPlaylistTeaserViewState> = Creator()
        }
    }

    /**
     * Shares most of its properties with [TeaserViewState.AudioTeaserViewState] through
     * [TeaserViewState.BaseAudioTeaserViewState].
     */
    @Parcelize
    data class AudioPosterTeaserViewState(
        override val supertitle: Supertitle? = null,
        override val superTitleString: String? = null,
        override val title: String? = null,
        override val description: String? = null,
        override val image: ImageViewState? = null,
        override val dateFirstPublished: String? = null,
        override val episodeImage: ImageViewState? = null,
        override val seriesImage: ImageViewState? = null,
        override val volumeImage: ImageViewState? = null,
        override val poster: String? = null,
        override val audioState: AudioState,
        override val link: String? = null,
        override val url: String? = null,
        override val subscriptionChannels: List<SubscriptionChannel>? = null,
        override val type: String? = null,
        override val trackingData: TrackingItemData? = null,
        override val badges: List<String>? = null,
        override val playList: PlaylistData? = null,
        override val seriesUrl: String? = null,
        override val author: String? = null,
        override val id: String? = null,
        override var teaserLayout: String? = null,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>? = null,
        override var snowplowTeaserData: TrackingModels.TeaserData? = null,
        override var snowplowPageData: TrackingModels.PageData? = null,
        override var articleTrackingData: TrackingModels.ArticleData? = null,
        override var currentSourceType: String? = null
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
        currentSourceType = currentSourceType
    )

    /**
     * The general audio teaser and the type that toAudioTeaserViewState produces. Besides the
     * shared audio fields it passes audioFilePath, imageFilePath and startingPosition up to the
     * base. Because toAudioPlayerViewState reads startingPosition through the property, a value
     * set here reaches the player state.
     */
    data class AudioTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String?,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String?,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TeaserData?,
        override var snowplowPageData: PageData?,
        override var articleTrackingData: ArticleData? = null,
        override val audioFilePath: String? = null,
        override val imageFilePath: String? = null,
        override var currentSourceType: String? = null,
        override val startingPosition: String? = null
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
        audioFilePath = audioFilePath,
        imageFilePath = imageFilePath,
        startingPosition = startingPosition
    ) {

        // Layout: the shared audio fields through teaserLayout, the bookmark flags, entitlements,
        // the two flagged snowplow values and articleTrackingData. Then come audioFilePath,
        // imageFilePath, currentSourceType and startingPosition as plain strings. The Creator
        // reads them in that order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)

            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            if (volumeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volumeImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(poster)
            // audioState is written without a flag because the property is non-null.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The element count follows the presence flag. An empty list writes 1 then 0, and
                // a null list writes only 0.
                parcel.writeInt(subscriptionChannels.size)
                for (channel in subscriptionChannels) {
                    channel.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // playList is a val in this class, so it smart-casts after the check and is
                // written directly.
                playList.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // entitlements directly follows the bookmark flags. writeStringList keeps null and
            // empty lists distinct.
            parcel.writeStringList(entitlements)

            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // snowplowTeaserData is a var, so the safe call replaces the smart cast Kotlin
                // does not allow here.
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            parcel.writeSerializable(articleTrackingData)
            // The four trailing strings need no flags, because writeString accepts null and
            // readString returns it.
            parcel.writeString(audioFilePath)
            parcel.writeString(imageFilePath)
            parcel.writeString(currentSourceType)
            parcel.writeString(startingPosition)
        }

        override fun describeContents(): Int {
            // Returns 0, so no file descriptors are declared in the parcel.
            return 0
        }

        companion object {
            /**
             * Exposes the shared Creator instance as the static CREATOR field Parcel looks up on
             * this class.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTeaserViewState> = Creator()
        }

        // Reads the fields in the same order writeToParcel writes them.
        class Creator : Parcelable.Creator<AudioTeaserViewState> {
            /**
             * Reads into typed locals in write order, then passes them positionally. The
             * constructor's last five parameters are articleTrackingData, audioFilePath,
             * imageFilePath, currentSourceType and startingPosition, which is also their read
             * order.
             */
            override fun createFromParcel(parcel: Parcel): AudioTeaserViewState {
                // The loader of this class resolves the Supertitle class named in the parcel. A
                // null marker comes back as null.
                val supertitle =
                    parcel.readParcelable<Supertitle>(AudioTeaserViewState::class.java.classLoader)
                val superTitleString = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                // Flag first: 0 means no image followed. Otherwise the image's fields follow
                // directly.
                val image: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val dateFirstPublished = parcel.readString()
                val episodeImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val volumeImage: ImageViewState? =
                    if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    )
                val poster = parcel.readString()
                // audioState is read unconditionally because it was written without a flag.
                val audioState = AudioState.CREATOR.createFromParcel(parcel)
                val link = parcel.readString()
                // url is nullable in the constructor, and a null written by writeString reads
                // back as null.
                val url = parcel.readString()
                // Flag, then count, then the channels. A flag of 0 skips the count entirely, so
                // the writer must not emit a count for a null list.
                val subscriptionChannels: MutableList<SubscriptionChannel>? =
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val channels = ArrayList<SubscriptionChannel>(size)
                        for (index in 0 until size) {
                            channels.add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                        }
                        channels
                    }
                // Same as url: type is nullable, so a null written here reads back as null.
                val type = parcel.readString()
                val trackingData: TrackingItemData? =
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    )
                // Comes back null or as a mutable ArrayList, matching what writeStringList
                // received.
                val badges: MutableList<String>? = parcel.createStringArrayList()
                val playListData: PlaylistData? =
                    if (parcel.readInt() == 0) null else PlaylistData.CREATOR.createFromParcel(
                        parcel
                    )
                val seriesUrl = parcel.readString()
                val author = parcel.readString()
                // id is nullable in this class, so no !! is needed.
                val id = parcel.readString()
                val teaserLayout = parcel.readString()
                // Any non-zero int counts as true. The writer emits only 1 or 0.
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                // entitlements is read right after the bookmark flags, as written.
                val entitlements = parcel.createStringArrayList()
                val snowplowTeaserData = if (parcel.readInt() == 0) null else {
                    TeaserData.CREATOR.createFromParcel(parcel)
                }
                val snowplowPageData = if (parcel.readInt() == 0) null else {
                    PageData.CREATOR.createFromParcel(parcel)
                }
                // A null entry comes back as null, and the nullable cast accepts it.
                val articleTrackingData: ArticleData? = parcel.readSerializable() as ArticleData?
                val audioFilePath: String? = parcel.readString()
                val imageFilePath: String? = parcel.readString()
                val currentSourceType: String? = parcel.readString()
                // startingPosition is the last string, read after currentSourceType.
                val startingPosition = parcel.readString()
                // Positional arguments in constructor order. The four trailing strings land in
                // audioFilePath, imageFilePath, currentSourceType and startingPosition.
                return AudioTeaserViewState(
                    supertitle,
                    superTitleString,
                    title,
                    description,
                    image,
                    dateFirstPublished,
                    episodeImage,
                    seriesImage,
                    volumeImage,
                    poster,
                    audioState,
                    link,
                    url,
                    subscriptionChannels,
                    type,
                    trackingData,
                    badges,
                    playListData,
                    seriesUrl,
                    author,
                    id,
                    teaserLayout,
                    bookmarked,
                    bookmarkable,
                    entitlements,
                    snowplowTeaserData,
                    snowplowPageData,
                    articleTrackingData,
                    audioFilePath,
                    imageFilePath,
                    currentSourceType,
                    startingPosition
                )
            }

            override fun newArray(size: Int): Array<AudioTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A tile-shaped audio teaser with exactly the shared audio fields and nothing of its own. It
     * is parcelled by hand, with currentSourceType as its final string.
     */
    data class AudioTileTeaserViewState(
        override val supertitle: Supertitle?,
        override val superTitleString: String?,
        override val title: String?,
        override val description: String?,
        override val image: ImageViewState?,
        override val dateFirstPublished: String?,
        override val episodeImage: ImageViewState?,
        override val seriesImage: ImageViewState?,
        override val volumeImage: ImageViewState?,
        override val poster: String?,
        override val audioState: AudioState,
        override val link: String?,
        override val url: String?,
        override val subscriptionChannels: List<SubscriptionChannel>?,
        override val type: String?,
        override val trackingData: TrackingItemData?,
        override val badges: List<String>?,
        override val playList: PlaylistData?,
        override val seriesUrl: String?,
        override val author: String?,
        override val id: String?,
        override var teaserLayout: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        override var entitlements: List<String>?,
        override var snowplowTeaserData: TeaserData?,
        override var snowplowPageData: PageData?,
        override var articleTrackingData: ArticleData? = null,
        override var currentSourceType: String? = null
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
        currentSourceType = currentSourceType
    ) {
        // Layout: the shared audio fields through teaserLayout, the bookmark flags, entitlements,
        // the two flagged snowplow values, articleTrackingData and finally currentSourceType. The
        // anonymous CREATOR below reads them in the same order.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(superTitleString)
            parcel.writeString(title)
            parcel.writeString(description)
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            if (episodeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                episodeImage.writeToParcel(parcel, flags)
            }
            if (seriesImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                seriesImage.writeToParcel(parcel, flags)
            }
            if (volumeImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                volumeImage.writeToParcel(parcel, flags)
            }
            parcel.writeString(poster)
            // audioState is non-null and written bare.
            audioState.writeToParcel(parcel, flags)
            parcel.writeString(link)
            parcel.writeString(url)
            if (subscriptionChannels == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Count first, then each channel through its own writeToParcel.
                parcel.writeInt(subscriptionChannels.size)
                for (it in subscriptionChannels) {
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(type)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeStringList(badges)
            if (playList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                playList.writeToParcel(parcel, flags)
            }
            parcel.writeString(seriesUrl)
            parcel.writeString(author)
            parcel.writeString(id)
            parcel.writeString(teaserLayout)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // entitlements is written as a string list, which keeps null distinct from empty.
            parcel.writeStringList(entitlements)
            if (snowplowTeaserData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowTeaserData?.writeToParcel(parcel, flags)
            }
            if (snowplowPageData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                snowplowPageData?.writeToParcel(parcel, flags)
            }
            parcel.writeSerializable(articleTrackingData)
            // currentSourceType comes last in this layout.
            parcel.writeString(currentSourceType)
        }

        // Returns 0, so no file descriptors are declared in the parcel.
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            /**
             * JvmField makes this a static CREATOR field on AudioTileTeaserViewState, which Parcel
             * finds by reflection.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AudioTileTeaserViewState> = object :
                Parcelable.Creator<AudioTileTeaserViewState> {
                override fun createFromParcel(parcel: Parcel): AudioTileTeaserViewState {
                    // Arguments are evaluated left to right, so their sequence is both the read
                    // order and the constructor's parameter order. Each if/else reads a flag
                    // before deciding whether to read an object.
                    return AudioTileTeaserViewState(
                        parcel.readParcelable(AudioTileTeaserViewState::class.java.classLoader),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ImageViewState.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        AudioState.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // value is the element count. ArrayList(value) presizes the list, and
                            // repeat reads that many channels.
                            val value = parcel.readInt()
                            ArrayList<SubscriptionChannel>(value).apply {
                                repeat(value) {
                                    add(SubscriptionChannel.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingItemData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            PlaylistData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.createStringArrayList(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingModels.TeaserData.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readSerializable() as TrackingModels.ArticleData?,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AudioTileTeaserViewState?> {
                    // Returns an all-null array of the requested length.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Common base of the audio teasers. Every field is Transient, so Gson skips these copies, and
     * they cannot clash by JSON name with the subclasses' overriding fields. Subclasses pass each
     * value up and also override each property, so reads resolve to the subclass copy. The class
     * is open and can be instantiated itself, which its own parcel layout and CREATOR serve.
     */
    open class BaseAudioTeaserViewState(
        @Transient open val supertitle: Supertitle?,
        @Transient open val superTitleString: String?,
        @Transient open val title: String?,
        @Transient open val description: String?,
        @Transient open val image: ImageViewState?,
        @Transient open val dateFirstPublished: String?,
        @Transient open val episodeImage: ImageViewState?,
        @Transient open val seriesImage: ImageViewState?,
        @Transient open val volumeImage: ImageViewState?,
        @Transient open val poster: String?,
        @Transient open val audioState: AudioState,
        @Transient open val link: String?,
        @Transient open val url: String?,
        @Transient open val subscriptionChannels: List<SubscriptionChannel>? = emptyList(),
        @Transient open val type: String?,
        @Transient open val trackingData: TrackingItemData? = null,
        @Transient open val badges: List<String>? = emptyList(),
        @Transient open val playList: PlaylistData?,
        @Transient open val seriesUrl: String?,
        @Transient open val author: String?,
        @Transient open var teaserLayout: String?,
        @Transient override val id: String?,
        @Transient override var bookmarked: Boolean = false,
        @Transient override var bookmarkable: Boolean = false,
        @Transient open var entitlements: List<String>? = emptyList(),
        @Transient open var snowplowTeaserData: TrackingModels.TeaserData?,
        @Transient open var snowplowPageData: TrackingModels.PageData?,
        @Transient open var articleTrackingData: TrackingModels.ArticleData?,
        @Transient open var currentSourceType: String?,
        @Transient open var parentLinkedUuid: String? = null,
        @Transient open var parentTitle: String? = null,
        @Transient open val startingPosition: String? = null,
        @Transient open val audioFilePath: String? = null,
        @Transient open val imageFilePath: String? = null
    ) : TeaserViewState(bookmarked, bookmarkable, id), Parcelable {

        // Builds the player state from the current property values, which resolve to the subclass
        // overrides. audioUuid, duration, links, bar colour, audioType and access come from
        // audioState. The other fields map as superTitleString to superTitle, author to
        // articleInfo, link to sharingLink, url to subscriptionUrl, type to source, and the two
        // snowplow values to snowplowTeaserEntity and pageTrackingData.
        open fun toAudioPlayerViewState(): AudioPlayerViewState {
            // bookmarked is read at call time, so a bookmark toggled on this state beforehand
            // shows up as isBookmarked. teaserLayout, trackingData, badges, subscriptionChannels
            // and dateFirstPublished are not passed to the player state.
            return AudioPlayerViewState(
                id = id,
                audioUuid = audioState.audioUuid,
                superTitle = superTitleString,
                title = title,
                description = description,
                articleInfo = author,
                duration = audioState.audioDuration,
                audioLink = audioState.audioLink,
                audioBarFillColor = audioState.audioBarFillColor,
                adFreeAudioLink = audioState.adFreeAudioLink,
                sharingLink = link,
                audioType = audioState.audioType,
                access = audioState.access,
                subscriptionUrl = url,
                isBookmarked = bookmarked,
                image = image,
                episodeImage = episodeImage,
                seriesImage = seriesImage,
                poster = poster,
                volumeImage = volumeImage,
                playList = playList,
                seriesUrl = seriesUrl,
                source = type,
                currentSourceType = currentSourceType,
                entitlements = entitlements,
                snowplowTeaserEntity = snowplowTeaserData,
                pageTrackingData = snowplowPageData,
                articleTrackingData = articleTrackingData,
                startingPosition = startingPosition
            )
        }

        // Copies the current values, including any set through the property setters, into a new
        // AudioTeaserViewState. The list and nested objects are passed by reference, not copied.
        open fun toAudioTeaserViewState(): AudioTeaserViewState {
            // audioFilePath, imageFilePath and startingPosition are not among these arguments, so
            // the result takes their null defaults. parentLinkedUuid and parentTitle are not
            // carried over either.
            return AudioTeaserViewState(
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
                currentSourceType = currentSourceType
            )
        }

        // The currentSourceType parameter shadows the property of the same name. The result
        // therefore gets the argument, null by default, rather than this instance's
        // currentSourceType. addedByUser likewise comes only from the argument.
        open fun toAudioPlaylistTeaserViewState(
            addedByUser: Boolean = false,
            currentSourceType: String? = null,
        ): AudioPlaylistTeaserViewState {
            // Called with no arguments, the result has addedByUser false and currentSourceType
            // null, even if this state had a source type set.
            return AudioPlaylistTeaserViewState(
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
                addedByUser = addedByUser,
                currentSourceType = currentSourceType,
                entitlements = entitlements,
                snowplowTeaserData = snowplowTeaserData,
                snowplowPageData = snowplowPageData,
                articleTrackingData = articleTrackingData
            )
        }

        // Returns 0, so no file descriptors are declared in the parcel. Subclasses with
        // hand-written layouts either inherit this or override it with the same value.
        override fun describeContents(): Int = 0

        // Nullable nested values are preceded by a presence flag (0 = null, 1 = present).
        // The properties are open, so Kotlin cannot smart-cast them after a null check; the !!
        // below only restates that check.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable writes a null marker for a null supertitle, which readParcelable in
            // CREATOR turns back into null.
            dest.writeParcelable(supertitle, flags)
            dest.writeString(superTitleString)
            dest.writeString(title)
            dest.writeString(description)
            if (image == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The image's own fields follow the 1 directly, with no length prefix, so
                // ImageViewState must read exactly what it writes.
                image!!.writeToParcel(dest, flags)
            }
            dest.writeString(dateFirstPublished)
            if (episodeImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                episodeImage!!.writeToParcel(dest, flags)
            }
            if (seriesImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                seriesImage!!.writeToParcel(dest, flags)
            }
            if (volumeImage == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                volumeImage!!.writeToParcel(dest, flags)
            }
            dest.writeString(poster)
            audioState.writeToParcel(dest, flags)
            dest.writeString(link)
            dest.writeString(url)
            if (subscriptionChannels == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Count first, then each channel. For three channels the parcel holds 1, 3 and the
                // three channel payloads.
                dest.writeInt(subscriptionChannels!!.size)
                for (channel in subscriptionChannels!!) {
                    channel.writeToParcel(dest, flags)
                }
            }
            dest.writeString(type)
            if (trackingData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                trackingData!!.writeToParcel(dest, flags)
            }
            // A null badges list is kept distinct from an empty one by writeStringList itself.
            dest.writeStringList(badges)
            if (playList == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                playList!!.writeToParcel(dest, flags)
            }
            dest.writeString(seriesUrl)
            dest.writeString(author)
            // This base layout writes teaserLayout before id, matching the constructor's parameter
            // order. Subclasses that write their own layout put id first.
            dest.writeString(teaserLayout)
            dest.writeString(id)
            dest.writeInt(if (bookmarked) 1 else 0)
            dest.writeInt(if (bookmarkable) 1 else 0)
            dest.writeStringList(entitlements)
            // Copies the var into a local once, so the null check and the write see the same value
            // and the local smart-casts without !!.
            val teaserData = snowplowTeaserData
            if (teaserData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                teaserData.writeToParcel(dest, flags)
            }
            // Same local-copy pattern for the page data.
            val pageData = snowplowPageData
            if (pageData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                pageData.writeToParcel(dest, flags)
            }
            // Null is written and read back as null.
            dest.writeSerializable(articleTrackingData)
            // The base layout ends with currentSourceType, parentLinkedUuid, parentTitle and
            // startingPosition. audioFilePath and imageFilePath are not written, so a state
            // rebuilt through CREATOR has null for both.
            dest.writeString(currentSourceType)
            dest.writeString(parentLinkedUuid)
            dest.writeString(parentTitle)
            dest.writeString(startingPosition)
        }

        // Used when the parcelled object's runtime class is BaseAudioTeaserViewState itself.
        // Subclasses with their own CREATOR field are found through their own recorded class name.
        companion object CREATOR : Parcelable.Creator<BaseAudioTeaserViewState> {
            /**
             * Named arguments are evaluated in the order they appear at the call, not in parameter
             * order. The sequence below is therefore the read sequence, and it follows
             * writeToParcel. audioFilePath and imageFilePath are not listed and keep their null
             * defaults.
             */
            override fun createFromParcel(source: Parcel): BaseAudioTeaserViewState {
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
                        // List(n) evaluates its size argument first, then calls the lambda n times
                        // in index order, so the count is read before any channel and the channels
                        // are read sequentially.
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
             * Returns an all-null array of the requested length.
             */
            override fun newArray(size: Int): Array<BaseAudioTeaserViewState?> = arrayOfNulls(size)
        }
    }

    /**
     * A horizontal row of teasers, with teaserList as the row's content. Parcelize generates the
     * parcel code for all listed constructor properties, including the nested list and linkedUuid.
     */
    @Parcelize
    data class CarouselTeaserViewState(
        val title: String?,
        val superTitle: String?,
        val link: String?,
        val teaserWidth: Int,
        override var teaserList: List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val layout: String?,
        val linkedUuid: String?
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * A headed list of follow cells (see TeaserCellFollowViewState). Same shape as
     * HeadedAreaViewState: the footer offers "show all" when the area has a link.
     */
    @Parcelize
    data class CellFollowListViewState(
        val title: String?,
        val link: String?,
        override var teaserList: List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val layout: String?,
        val footerType: HeadedAreaFooterType = HeadedAreaFooterType.NONE,
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * One follow cell: an author or series the user can follow. followingUuid and followingType
     * identify the following; url is opened when the cell is tapped.
     */
    @Parcelize
    data class TeaserCellFollowViewState(
        val title: String?,
        val image: ImageViewState?,
        val url: String?,
        val followingUuid: String?,
        val followingType: String?,
        val teaserTrackingData: TrackingModels.TeaserData?,
        val pageTrackingData: TrackingModels.PageData?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * A centre-page extra identified by key. It passes false for both bookmark flags and does not
     * override them, so they live in the base, stay out of the generated parcel code, and read as
     * false again after a round trip.
     */
    @Parcelize
    data class CpExtraViewState(
        override val id: String?,
        val key: String,
        val pageTrackingData: TrackingModels.PageData?,
        val title: String?,
        val superTitle: String?,
    ) : TeaserViewState(false, false, id)

    /**
     * The header of a centre page. volume and the five trailing properties from followingUuid to
     * podcast default to null when not given. All of them are part of the hand-written layout,
     * which follows declaration order.
     */
    data class CpHeaderTeaser(
        val type: String?,
        val teaserLayout: String?,
        val url: String?,
        val dateLastPublishedSemantic: String?,
        val dateFirstPublished: String?,
        val uuid: String?,
        val image: ImageViewState?,
        val superTitle: String?,
        val title: String?,
        val text: String?,
        val byline: String?,
        val date: String?,
        val badges: List<String>?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val volume: VolumeNetworkData? = null,
        val linkedUuid: String?,
        val sharingLink: String?,
        val snowplowTeaserEntity: TrackingModels.TeaserData?,
        val pageTrackingData: TrackingModels.PageData?,
        val followingUuid: String? = null,
        val followingType: String? = null,
        val accentColor: String? = null,
        val releaseFrequency: String? = null,
        val podcast: String? = null
    ) : TeaserViewState(bookmarked, bookmarkable, id) {
        // Returns 0, so no file descriptors are declared in the parcel.
        override fun describeContents(): Int {
            return 0
        }

        // Writes in declaration order. The nullable nested objects image, trackingData, volume and
        // both snowplow values get a 0 or 1 flag. Plain strings and the badges list do not need
        // one.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(teaserLayout)
            parcel.writeString(url)
            parcel.writeString(dateLastPublishedSemantic)
            parcel.writeString(dateFirstPublished)
            parcel.writeString(uuid)
            // image is a val, so it smart-casts after the null check and is written without !!.
            if (this.image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.image.writeToParcel(parcel, flags)
            }

            parcel.writeString(superTitle)
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(byline)
            parcel.writeString(date)
            // writeStringList keeps a null badges list distinct from an empty one.
            parcel.writeStringList(badges)
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (this.trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.trackingData.writeToParcel(parcel, flags)
            }
            // volume defaults to null, so headers built without it write only the 0 flag here.
            if (this.volume == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.volume.writeToParcel(parcel, flags)
            }
            parcel.writeString(linkedUuid)
            parcel.writeString(sharingLink)
            if (this.snowplowTeaserEntity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.snowplowTeaserEntity.writeToParcel(parcel, flags)
            }
            if (this.pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.pageTrackingData.writeToParcel(parcel, flags)
            }
            // The five trailing strings are plain writeString calls, so null round-trips without
            // flags.
            parcel.writeString(followingUuid)
            parcel.writeString(followingType)
            parcel.writeString(accentColor)
            parcel.writeString(releaseFrequency)
            parcel.writeString(podcast)
        }

        class Creator : Parcelable.Creator<CpHeaderTeaser> {
            /**
             * Named arguments are evaluated in the order listed, which matches the write order.
             * Reordering them would change which value each read picks up, even though the names
             * still line up.
             */
            override fun createFromParcel(parcel: Parcel): CpHeaderTeaser {
                return CpHeaderTeaser(
                    type = parcel.readString(),
                    teaserLayout = parcel.readString(),
                    url = parcel.readString(),
                    dateLastPublishedSemantic = parcel.readString(),
                    dateFirstPublished = parcel.readString(),
                    uuid = parcel.readString(),
                    image = if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(
                        parcel
                    ),
                    superTitle = parcel.readString(),
                    title = parcel.readString(),
                    text = parcel.readString(),
                    byline = parcel.readString(),
                    date = parcel.readString(),
                    badges = parcel.createStringArrayList(),
                    id = parcel.readString(),
                    bookmarked = parcel.readInt() != 0,
                    bookmarkable = parcel.readInt() != 0,
                    trackingData = if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(
                        parcel
                    ),
                    volume = if (parcel.readInt() == 0) null else VolumeNetworkData.CREATOR.createFromParcel(
                        parcel
                    ),
                    linkedUuid = parcel.readString(),
                    sharingLink = parcel.readString(),
                    snowplowTeaserEntity = if (parcel.readInt() == 0) null else TrackingModels.TeaserData.CREATOR.createFromParcel(
                        parcel
                    ),
                    pageTrackingData = if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(
                        parcel
                    ),
                    followingUuid = parcel.readString(),
                    followingType = parcel.readString(),
                    accentColor = parcel.readString(),
                    releaseFrequency = parcel.readString(),
                    podcast = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<CpHeaderTeaser?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes the shared Creator instance as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CpHeaderTeaser> = Creator()
        }
    }

    /**
     * A region holding a playlist's teasers under a non-null title. teaserList is parcelled
     * element by element so that mixed teaser types keep their concrete classes.
     */
    data class CpPlaylistRegionTeaserViewState(
        val type: String?,
        val teaserLayout: String?,
        val title: String,
        val link: String?,
        override var teaserList : List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?
    ) : TeaserViewState(bookmarked,bookmarkable,id), Parcelable {

        companion object {
            /**
             * The static CREATOR field holds one instance of the nested Creator class below.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CpPlaylistRegionTeaserViewState> = Creator()
        }

        override fun describeContents(): Int {
            // Returns 0, so no file descriptors are declared in the parcel.
            return 0
        }

        /**
         * Writes type, teaserLayout, title and link. Then come the teaser count and each teaser
         * via writeParcelable, followed by id, the bookmark flags and the flagged trackingData.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(teaserLayout)
            parcel.writeString(title)
            parcel.writeString(link)
            // For two teasers the parcel holds 2, then the class name and fields of the first,
            // then those of the second. An empty list writes just 0.
            parcel.writeInt(teaserList.size)
            teaserList.forEach {
                // writeParcelable prefixes each element with its class name, so the reader can
                // rebuild each one through its own CREATOR.
                parcel.writeParcelable(it, flags)
            }
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
        }

        class Creator : Parcelable.Creator<CpPlaylistRegionTeaserViewState> {
            /**
             * with(parcel) makes parcel the receiver, though the body still names parcel
             * explicitly. The arguments are evaluated left to right in write order.
             */
            override fun createFromParcel(parcel: Parcel): CpPlaylistRegionTeaserViewState = with(parcel) {
                CpPlaylistRegionTeaserViewState(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    // teaser list read fun
                    (0 until parcel.readInt()).map {
                        // Each slot is read with this class's loader, which has to load every
                        // TeaserViewState subclass that can appear. The map over 0 until count
                        // reads exactly count entries, in order.
                        parcel.readParcelable<TeaserViewState>(CpPlaylistRegionTeaserViewState::class.java.classLoader) as TeaserViewState
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an all-null array of the requested length.
             */
            override fun newArray(size: Int): Array<CpPlaylistRegionTeaserViewState?> = arrayOfNulls(size)
        }
    }


    /**
     * Author block of a podcast page. id defaults to a fixed string when none is given. The
     * bookmark flags are passed as false and not overridden, so they stay out of the parcel.
     */
    data class CpPodcastAuthorViewState(
        val title: String?,
        val text: String?,
        val imageUrl: String?,
        val imageFillColor: String?,
        val url: String?,
        override val id: String? = "cp_podcast_author"
    ) : TeaserViewState(false,false,id), Parcelable {

        companion object {
            /**
             * Exposes one instance of the nested Creator as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CpPodcastAuthorViewState> = CpPodcastAuthorViewState.Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Six plain strings in constructor order. All are nullable, so no flags are needed.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
            parcel.writeString(imageUrl)
            parcel.writeString(imageFillColor)
            parcel.writeString(url)
            parcel.writeString(id)
        }

        class Creator : Parcelable.Creator<CpPodcastAuthorViewState> {
            /**
             * Reads the six strings in the order they were written and passes them positionally to
             * the constructor.
             */
            override fun createFromParcel(parcel: Parcel): CpPodcastAuthorViewState = with(parcel) {
                CpPodcastAuthorViewState(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Returns an all-null array of the requested length.
             */
            override fun newArray(size: Int): Array<CpPodcastAuthorViewState?> = arrayOfNulls(size)
        }

    }


    /**
     * Info area of a podcast page: a title plus metadata rows, which default to an empty list. id
     * defaults to a fixed string, and the bookmark flags are fixed at false and not parcelled.
     */
    data class CpPodcastInfoViewState(
        val areaTitle: String?,
        val rows: List<CpPodcastMetadataRowViewState> = listOf(),
        override val id: String? = "cp_podcast_info"
    ) : TeaserViewState(false,false,id), Parcelable {

        companion object {
            /**
             * Exposes one instance of the nested Creator as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<CpPodcastInfoViewState> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * rows is non-null, so it is written as a count followed by the rows, with no presence
         * flag. An empty list writes just 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(areaTitle)
            parcel.writeInt(rows.size)
            rows.forEach {
                // Rows use their own writeToParcel rather than writeParcelable, so no class name
                // goes in, and the reader must call CpPodcastMetadataRowViewState.CREATOR
                // directly.
                it.writeToParcel(parcel, flags)
            }
            parcel.writeString(id)
        }

        class Creator : Parcelable.Creator<CpPodcastInfoViewState> {
            override fun createFromParcel(parcel: Parcel): CpPodcastInfoViewState = with(parcel) {
                CpPodcastInfoViewState(
                    parcel.readString(),
                    (0 until parcel.readInt()).map {
                        // Reads one row per index, in the order they were written.
                        CpPodcastMetadataRowViewState.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readString()
                )
            }

            /**
             * Returns an all-null array of the requested length.
             */
            override fun newArray(size: Int): Array<CpPodcastInfoViewState?> = arrayOfNulls(size)
        }

    }

    /**
     * The id defaults to a fixed string when the caller gives none, and is also passed to the
     * base. The bookmark flags are always false.
     */
    @Parcelize
    data class CpPodcastSimilarPodcastViewState(
        val title: String?,
        val supertitle: String?,
        val link: String?,
        val url: String?,
        val uuid: String?,
        val linkedUuid: String?,
        val type: String?,
        val image: ImageViewState?,
        val text: String?,
        val byline: String?,
        val layout: String?,
        val dateFirstPublished: String?,
        val badges: List<String>?,
        val audioState: AudioState?,
        val seriesUrl: String?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val trackingData: TrackingItemData? = null,
        val teaserTrackingData: TrackingModels.TeaserData? = null,
        val pageTrackingData: TrackingModels.PageData? = null,
        override val id: String? = "cp_podcast_similar_podcast",
    ) : TeaserViewState(
        bookmarked = false,
        bookmarkable = false,
        id = id
    )

    /**
     * A container whose teaserList is parcelled element by element, like the other hand-written
     * containers. Its layout starts with id, unlike HeadedAreaViewState, which starts with title.
     */
    data class DuoTeaserViewState(
        override val id: String?,
        val type: String?,
        val layout: String?,
        override var teaserList: List<TeaserViewState>,
        val link: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        /**
         * Returns 0, so no file descriptors are declared in the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes id, type, layout, the teaser count and teasers, link, the bookmark flags, then
         * the flagged trackingData.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeString(layout)
            parcel.writeInt(teaserList.size)
            // Each teaser goes through writeParcelable so that its concrete class is recorded.
            teaserList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeString(link)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // let returns the Unit from writeToParcel, which is non-null, so the elvis branch runs
            // only when trackingData is null. The parcel gets 1 plus the data, or just 0.
            trackingData?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        class Creator : Parcelable.Creator<DuoTeaserViewState> {
            /**
             * The suppression covers the cast further down, from the list of nullable teasers to
             * List<TeaserViewState>.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DuoTeaserViewState {
                val id = parcel.readString()
                val type = parcel.readString()
                val layout = parcel.readString()
                // Reads the count, then that many teasers, each resolved to its concrete class
                // through this class's loader.
                val teaserSize = parcel.readInt()
                val teasers = ArrayList<TeaserViewState?>(teaserSize)
                repeat(teaserSize) {
                    teasers += parcel.readParcelable<TeaserViewState>(DuoTeaserViewState::class.java.classLoader)
                }
                val link = parcel.readString()
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                // The reader tests for non-zero while the writer emits 1 or 0, so the two agree.
                val trackingData = if (parcel.readInt() != 0) {
                    TrackingItemData.CREATOR.createFromParcel(parcel)
                } else null
                // Positional arguments in constructor order, which is also the read order.
                return DuoTeaserViewState(
                    id,
                    type,
                    layout,
                    teasers as List<TeaserViewState>,
                    link,
                    bookmarked,
                    bookmarkable,
                    trackingData
                )
            }

            override fun newArray(size: Int): Array<DuoTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes the shared Creator instance as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<DuoTeaserViewState> = Creator()
        }
    }

    /**
     * A titled section of teasers with a footer choice and an optional maxItems. footerType
     * defaults to NONE and maxItems to null.
     */
    data class HeadedAreaViewState(
        val title: String?,
        val link: String?,
        override var teaserList: List<TeaserViewState>,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val layout: String?,
        val footerType: HeadedAreaFooterType = HeadedAreaFooterType.NONE,
        val maxItems: Int? = null,
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        /**
         * Returns 0, so no file descriptors are declared in the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes title, link, the teaser count and teasers, id, the bookmark flags, flagged
         * trackingData, layout, the footer name, then maxItems behind its own flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(link)
            parcel.writeInt(teaserList.size)
            teaserList.forEach {
                // writeParcelable records each teaser's class, so a section can mix teaser types.
                parcel.writeParcelable(it, flags)
            }
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeString(layout)
            // The enum goes out as its constant name. Reordering the constants leaves the parcel
            // unchanged, while renaming one changes what valueOf has to find.
            parcel.writeString(footerType.name)
            // An Int? needs its own flag: maxItems 5 writes 1 then 5, and null writes only 0.
            if (maxItems == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxItems)
            }
        }

        class Creator : Parcelable.Creator<HeadedAreaViewState> {
            /**
             * The suppression covers the cast of the nullable-element list to
             * List<TeaserViewState> in the constructor call.
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HeadedAreaViewState {
                val title = parcel.readString()
                val link = parcel.readString()
                // Reads the count, then that many teasers through this class's loader.
                val teaserSize = parcel.readInt()
                val teaserList = ArrayList<TeaserViewState?>(teaserSize)
                repeat(teaserSize) {
                    teaserList += parcel.readParcelable<TeaserViewState>(HeadedAreaViewState::class.java.classLoader)
                }
                val id = parcel.readString()
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                // A 0 flag means no tracking data was written, so nothing more is read for it.
                val trackingData = if (parcel.readInt() == 0) {
                    null
                } else {
                    TrackingItemData.CREATOR.createFromParcel(parcel)
                }
                val layout = parcel.readString()
                // valueOf throws IllegalArgumentException for a name that matches no constant. The
                // writer always writes a non-null name, hence the !!.
                val footerType = HeadedAreaFooterType.valueOf(parcel.readString()!!)
                // Reads the flag, and only when it is non-zero the value. A 1 followed by 5 gives
                // 5, and a lone 0 gives null.
                val maxItems = if (parcel.readInt() == 0) null else parcel.readInt()
                // Positional arguments in constructor order. footerType and maxItems are passed
                // explicitly, so the constructor defaults do not apply here.
                return HeadedAreaViewState(
                    title,
                    link,
                    teaserList as List<TeaserViewState>,
                    id,
                    bookmarked,
                    bookmarkable,
                    trackingData,
                    layout,
                    footerType,
                    maxItems
                )
            }

            override fun newArray(size: Int): Array<HeadedAreaViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes the shared Creator instance as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<HeadedAreaViewState> = Creator()
        }
    }

    /**
     * Footer choices for headed areas. HeadedAreaViewState parcels the chosen constant by name,
     * and NONE is the default for both HeadedAreaViewState and CellFollowListViewState.
     */
    enum class HeadedAreaFooterType {
        NONE,
        SHOW_ALL,
        SHOW_ALL_EPISODES,
    }

    /**
     * Singleton placeholder with a fixed id and both bookmark flags false. It carries no data, so
     * parcelling writes one int and reading returns this same instance, and identity checks still
     * hold after a round trip.
     */
    object EmptyStateView : TeaserViewState(false, false, "empty_state_view") {
        override fun describeContents(): Int {
            // Returns 0, so no file descriptors are declared in the parcel.
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int carries no value. It gives the reader something to consume, so writer and
            // reader stay in step.
            dest.writeInt(1)
        }

        /**
         * JvmField on a property of an object yields a static CREATOR field on the object's class,
         * which is what Parcel needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyStateView> = Creator()

        class Creator : Parcelable.Creator<EmptyStateView> {
            override fun createFromParcel(source: Parcel): EmptyStateView {
                // Consumes the int written by writeToParcel and discards it.
                source.readInt()
                // Returns the singleton itself, never a new instance.
                return EmptyStateView
            }

            override fun newArray(size: Int): Array<EmptyStateView?> {
                // Array(size) { null } gives the same all-null array as arrayOfNulls.
                return Array(size) { null }
            }
        }
    }

    /**
     * Singleton for the filter row with its own fixed id. It is parcelled the same way as
     * EmptyStateView: one int out, the same instance back.
     */
    object FilterView : TeaserViewState(false, false, "filter_view") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int, written only so the reader has one value to consume.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FilterView> = Creator()

        class Creator : Parcelable.Creator<FilterView> {
            override fun createFromParcel(source: Parcel): FilterView {
                // Reads and discards the placeholder int, then returns the singleton.
                source.readInt()
                return FilterView
            }

            override fun newArray(size: Int): Array<FilterView?> {
                // Returns an all-null array of the requested length.
                return Array(size) { null }
            }
        }
    }

    /**
     * A headline teaser with non-null supertitle, title, articleUrl and snowplowTeaserEntity.
     * shouldIncludeText is a plain Boolean carried through the parcel.
     */
    data class HeadlineTeaserViewState(
        val imageUrl: ImageViewState?,
        val supertitle: Supertitle,
        val title: String,
        val articleUrl: String,
        val subline: Subline?,
        val text: String?,
        val byline: String?,
        val shouldIncludeText: Boolean,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val dateFirstPublished: String?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState(bookmarked, bookmarkable, id) {
        /**
         * Writes imageUrl, an ImageViewState?, first behind a presence flag. Then come supertitle,
         * title, articleUrl, flagged subline, text, byline, shouldIncludeText, id, the bookmark
         * flags, flagged trackingData, dateFirstPublished, snowplowTeaserEntity and flagged
         * pageTrackingData.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (imageUrl == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                imageUrl.writeToParcel(parcel, flags)
            }

            // supertitle is non-null but still goes through writeParcelable, so the reader unwraps
            // readParcelable with !!.
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(title)
            parcel.writeString(articleUrl)

            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            parcel.writeString(text)
            parcel.writeString(byline)
            // shouldIncludeText is written as 1 or 0 between byline and id.
            parcel.writeInt(if (shouldIncludeText) 1 else 0)
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)

            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            parcel.writeString(dateFirstPublished)
            // snowplowTeaserEntity is non-null and written without a flag.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }

        /**
         * Returns 0, so no file descriptors are declared in the parcel.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives HeadlineTeaserViewState a static CREATOR field that
         * points at this object.
         */
        companion object CREATOR : Parcelable.Creator<HeadlineTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): HeadlineTeaserViewState {
                // Named arguments are evaluated top to bottom, which is the write order. The
                // if/else on each Boolean read performs the same test as checking for non-zero.
                return HeadlineTeaserViewState(
                    imageUrl = if (parcel.readInt() == 0) null else ImageViewState.CREATOR.createFromParcel(parcel),
                    supertitle = parcel.readParcelable(HeadlineTeaserViewState::class.java.classLoader)!!,
                    title = parcel.readString()!!,
                    articleUrl = parcel.readString()!!,
                    subline = if (parcel.readInt() == 0) null else Subline.CREATOR.createFromParcel(parcel),
                    text = parcel.readString(),
                    byline = parcel.readString(),
                    shouldIncludeText = if (parcel.readInt() == 0) false else true,
                    id = parcel.readString(),
                    bookmarked = if (parcel.readInt() == 0) false else true,
                    bookmarkable = if (parcel.readInt() == 0) false else true,
                    trackingData = if (parcel.readInt() == 0) null else TrackingItemData.CREATOR.createFromParcel(parcel),
                    dateFirstPublished = parcel.readString(),
                    snowplowTeaserEntity = TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    pageTrackingData = if (parcel.readInt() == 0) null else TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an all-null array of the requested length.
             */
            override fun newArray(size: Int): Array<HeadlineTeaserViewState?>  = arrayOfNulls(size)
        }

    }

    /**
     * The data every poster teaser shares. url is the article the poster opens, imageUrl and
     * accentColor the poster image and the colour drawn around it. The snowplow fields carry the
     * teaser and page tracking for clicks and bookmarks.
     */
    @Parcelize
    data class PosterCommon(
        val url: String,
        val imageUrl: String,
        val accentColor: String,
        val superTitle: String,
        val showZPlusBadge: Boolean,
        val title: String?,
        val description: String?,
        val link: String?,
        val teaserLayout: String?,
        val commentsCount: String?,
        val commentsUrl: String?,
        val trackingData: TrackingItemData?,
        val snowplowTeaserData: TrackingModels.TeaserData?,
        val snowplowPageData: TrackingModels.PageData?,
    ) : Parcelable

    /**
     * Poster teasers (PosterTeaserAdapterDelegate): a large image in the accent colour with an
     * optional audio. Audio is the audio poster, Article the article poster (square when isSquare),
     * Tiny the compact one.
     */
    sealed class PosterTeaserViewState(
        bookmarked: Boolean,
        bookmarkable: Boolean,
        id: String?,
    ) : TeaserViewState(bookmarked, bookmarkable, id) {
        /**
         * Every poster variant supplies its shared data through common, so code that handles any
         * poster can read url, imageUrl, accentColor and tracking from there without checking the
         * subtype.
         */
        abstract val common: PosterCommon
        /**
         * All three variants override seriesImage and audioState as constructor properties, so
         * Parcelize writes them for each variant.
         */
        abstract val seriesImage: ImageViewState?
        abstract val audioState: AudioState?

        @Parcelize
        data class Audio(
            override val common: PosterCommon,
            override val seriesImage: ImageViewState?,
            override val audioState: AudioState?,
            override val id: String?,
            override var bookmarked: Boolean = false,
            override var bookmarkable: Boolean = false,
            val isVisible: Boolean = false,
            val playList: PlaylistData? = null,
            val seriesUrl: String? = null,
            val author: String? = null,
        ) : PosterTeaserViewState(bookmarked, bookmarkable, id)

        /**
         * The article poster adds authorName and isSquare to the shared fields. isVisible defaults
         * to false, as on Audio.
         */
        @Parcelize
        data class Article(
            override val common: PosterCommon,
            override val seriesImage: ImageViewState?,
            override val audioState: AudioState?,
            override val id: String?,
            override var bookmarked: Boolean = false,
            override var bookmarkable: Boolean = false,
            val isVisible: Boolean = false,
            val authorName: String? = null,
            val isSquare: Boolean = false,
        ) : PosterTeaserViewState(bookmarked, bookmarkable, id)

        /**
         * The compact poster: only common, seriesImage, audioState, id and the bookmark flags,
         * with no extra fields of its own.
         */
        @Parcelize
        data class Tiny(
            override val common: PosterCommon,
            override val seriesImage: ImageViewState?,
            override val audioState: AudioState?,
            override val id: String?,
            override var bookmarked: Boolean = false,
            override var bookmarkable: Boolean = false,
        ) : PosterTeaserViewState(bookmarked, bookmarkable, id)
    }

    /**
     * The small podcast teaser (PodcastSmallTeaserView).
     */
    @Parcelize
    data class PodcastSmallTeaserViewState(
        val title: String?,
        val text: String?,
        val type: String?,
        val dateFirstPublished: String?,
        val image: ImageViewState?,
        val seriesImage: ImageViewState?,
        val isPlus: Boolean,
        val audioState: AudioState,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * The compact square audio teaser (SquareCompactTeaserView).
     */
    @Parcelize
    data class SquareCompactTeaserViewState(
        val supertitle: Supertitle,
        val title: String?,
        val type: String?,
        val image: ImageViewState?,
        val episodeImage: ImageViewState?,
        val seriesImage: ImageViewState?,
        val badges: List<String>?,
        val audioState: AudioState,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
    ) : TeaserViewState(bookmarked, bookmarkable, id)

    /**
     * A square article teaser. image, title, supertitle, articleUrl and snowplowTeaserEntity are
     * non-null, so they are parcelled without flags, and the Creator reads them unconditionally.
     */
    data class SquareTeaserViewState(
        val image: ImageViewState,
        val title: String,
        val description: String?,
        val supertitle: Supertitle,
        val articleUrl: String,
        val authorName: String?,
        val comments: CommentsNetworkData?,
        val badges: List<String>?,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {
        // Returns 0, so no file descriptors are declared in the parcel.
        override fun describeContents(): Int = 0

        // image leads the layout and is written bare, so the Creator calls ImageViewState.CREATOR
        // without reading a flag first. The order continues with title, description, supertitle,
        // articleUrl and authorName before the flagged comments.
        override fun writeToParcel(out: Parcel, flags: Int) {
            image.writeToParcel(out, flags)
            out.writeString(title)
            out.writeString(description)
            out.writeParcelable(supertitle, flags)
            out.writeString(articleUrl)
            out.writeString(authorName)
            // Nullable members are preceded by a presence flag
            if (comments == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                comments.writeToParcel(out, flags)
            }
            // writeStringList keeps a null badges list distinct from an empty one.
            out.writeStringList(badges)
            out.writeString(id)
            out.writeInt(if (bookmarked) 1 else 0)
            out.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                trackingData.writeToParcel(out, flags)
            }
            // Written bare because snowplowTeaserEntity is non-null.
            snowplowTeaserEntity.writeToParcel(out, flags)
            if (pageTrackingData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                pageTrackingData.writeToParcel(out, flags)
            }
        }

        // Compares all 14 constructor properties after an identity and a type check. The first
        // mismatch returns false.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SquareTeaserViewState) return false

            if (image != other.image) return false
            if (title != other.title) return false
            if (description != other.description) return false
            if (supertitle != other.supertitle) return false
            if (articleUrl != other.articleUrl) return false
            if (authorName != other.authorName) return false
            if (comments != other.comments) return false
            if (badges != other.badges) return false
            if (id != other.id) return false
            // bookmarked is a var, so the result can change when the bookmark state is toggled.
            if (bookmarked != other.bookmarked) return false
            if (bookmarkable != other.bookmarkable) return false
            if (trackingData != other.trackingData) return false
            if (snowplowTeaserEntity != other.snowplowTeaserEntity) return false
            if (pageTrackingData != other.pageTrackingData) return false

            return true
        }

        // Folds the same 14 properties with 31 as the multiplier. Non-null properties hash
        // directly, and nullable ones contribute 0 when null. If only image and title were folded,
        // hashes 10 and 3 would give 31 * 10 + 3 = 313.
        override fun hashCode(): Int {
            var result = image.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + supertitle.hashCode()
            result = 31 * result + articleUrl.hashCode()
            result = 31 * result + (authorName?.hashCode() ?: 0)
            result = 31 * result + (comments?.hashCode() ?: 0)
            result = 31 * result + (badges?.hashCode() ?: 0)
            result = 31 * result + (id?.hashCode() ?: 0)
            result = 31 * result + bookmarked.hashCode()
            result = 31 * result + bookmarkable.hashCode()
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            result = 31 * result + snowplowTeaserEntity.hashCode()
            result = 31 * result + (pageTrackingData?.hashCode() ?: 0)
            return result
        }

        class Creator : Parcelable.Creator<SquareTeaserViewState> {
            /**
             * Positional arguments are evaluated left to right in write order. Each nullable
             * object is read as a flag followed by its data only when the flag is non-zero.
             */
            override fun createFromParcel(parcel: Parcel): SquareTeaserViewState {
                // Because the non-null fields have no flags, the reader goes straight to
                // ImageViewState.CREATOR for the first value and to TeaserData.CREATOR after the
                // tracking flag.
                return SquareTeaserViewState(
                    ImageViewState.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(SquareTeaserViewState::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else CommentsNetworkData.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else TrackingItemData.CREATOR.createFromParcel(parcel),
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else TrackingModels.PageData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SquareTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes the shared Creator instance as the static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SquareTeaserViewState> = Creator()
        }
    }

    /**
     * Singleton teaser with both bookmark flags false. It is parcelled like the other singletons:
     * one int out, the same instance back.
     */
    object Undefined : TeaserViewState(false, false, "") {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A placeholder int that the Creator reads and discards.
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<Undefined> {
            override fun createFromParcel(parcel: Parcel): Undefined {
                // Consumes the placeholder so the parcel position matches what was written, then
                // returns the singleton.
                parcel.readInt()
                return Undefined
            }

            override fun newArray(size: Int): Array<Undefined?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * JvmField exposes CREATOR as a static field on Undefined's class. It is declared after
         * the nested Creator class it instantiates.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Undefined> = Creator()
    }

    /**
     * A video teaser. position is a var and travels in the parcel, so a changed value survives a
     * round trip. supertitle, image, videoState and url are non-null.
     */
    data class VideoTeaserViewState(
        val title: String?,
        val subline: Subline?,
        val authorImageUrl: ImageViewState?,
        val supertitle: Supertitle,
        val description: String?,
        val image: ImageViewState,
        val videoState: VideoState,
        val noAdFlag: Boolean,
        var position: Int,
        val url: String,
        val hasLargeImage: Boolean,
        override val id: String?,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?
    ) : TeaserViewState(bookmarked = bookmarked, bookmarkable = bookmarkable, id = id) {
        /**
         * Returns 0, so no file descriptors are declared in the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes title, flagged subline, flagged authorImageUrl, supertitle, description, image,
         * videoState, noAdFlag, position, url, hasLargeImage, id, the bookmark flags, and flagged
         * trackingData last.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            if (authorImageUrl == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                authorImageUrl.writeToParcel(parcel, flags)
            }
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(description)
            // image and videoState are non-null and written without flags, so the reader calls
            // their CREATORs directly.
            image.writeToParcel(parcel, flags)
            videoState.writeToParcel(parcel, flags)
            parcel.writeInt(if (noAdFlag) { 1 } else { 0 })
            // position is written as a raw int, with no flag, since it is a non-null Int.
            parcel.writeInt(position)
            parcel.writeString(url)
            parcel.writeInt(if (hasLargeImage) { 1 } else { 0 })
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) { 1 } else { 0 })
            parcel.writeInt(if (bookmarkable) { 1 } else { 0 })
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
        }

        companion object {
            /**
             * JvmField makes this anonymous Creator a static CREATOR field on
             * VideoTeaserViewState.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<VideoTeaserViewState> {
                override fun createFromParcel(parcel: Parcel): VideoTeaserViewState {
                    // Named arguments are evaluated in the order listed, which matches the write
                    // order. supertitle and url are unwrapped with !! because their properties are
                    // non-null.
                    return VideoTeaserViewState(
                        title = parcel.readString(),
                        subline = if (parcel.readInt() == 0) { null } else { Subline.CREATOR.createFromParcel(parcel) },
                        authorImageUrl = if (parcel.readInt() == 0) { null } else { ImageViewState.CREATOR.createFromParcel(parcel) },
                        supertitle = parcel.readParcelable(VideoTeaserViewState::class.java.classLoader)!!,
                        description = parcel.readString(),
                        image = ImageViewState.CREATOR.createFromParcel(parcel),
                        videoState = VideoState.CREATOR.createFromParcel(parcel),
                        noAdFlag = parcel.readInt() != 0,
                        position = parcel.readInt(),
                        url = parcel.readString()!!,
                        hasLargeImage = parcel.readInt() != 0,
                        id = parcel.readString(),
                        bookmarked = parcel.readInt() != 0,
                        bookmarkable = parcel.readInt() != 0,
                        trackingData = if (parcel.readInt() != 0) {TrackingItemData.CREATOR.createFromParcel(parcel)} else { null }
                    )
                }

                override fun newArray(size: Int): Array<VideoTeaserViewState?> {
                    // Returns an all-null array of the requested length.
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Singleton web teaser with both bookmark flags false. It is parcelled as a single placeholder
     * int, like the other singletons.
     */
    object Web : TeaserViewState(bookmarked = false, bookmarkable = false, id = "") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A placeholder int that the CREATOR reads and discards.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Web> {
            // also reads and discards the int, then returns the singleton, so the inferred return
            // type is Web.
            override fun createFromParcel(parcel: Parcel) = Web.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Web?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A wide article teaser, and the only state here with a Boolean? property, isHeroVariant. id,
     * title, articleUrl, supertitle, isFirstItem and snowplowTeaserEntity are non-null.
     */
    data class WideTeaserViewState(
        val image: ImageViewState?,
        val supertitle: Supertitle,
        val title: String,
        val articleUrl: String,
        val description: String?,
        val comments: CommentsNetworkData?,
        val authorName: String?,
        val subline: Subline?,
        val authorImage: ImageViewState?,
        val isFirstItem: Boolean,
        val galleryLabel: String?,
        override val id: String,
        override var bookmarked: Boolean = false,
        override var bookmarkable: Boolean = false,
        val trackingData: TrackingItemData?,
        val isHeroVariant: Boolean?,
        val snowplowTeaserEntity: TrackingModels.TeaserData,
        val pageTrackingData: TrackingModels.PageData?
    ) : TeaserViewState(bookmarked, bookmarkable, id) {

        /**
         * Naming the companion CREATOR gives WideTeaserViewState a static CREATOR field that
         * points at this object.
         */
        companion object CREATOR : Parcelable.Creator<WideTeaserViewState> {
            override fun createFromParcel(parcel: Parcel): WideTeaserViewState {
                // Arguments are evaluated left to right, so their sequence is the read order and
                // also the constructor's parameter order. Each nullable object is read as a
                // non-zero flag followed by its data.
                return WideTeaserViewState(
                    if (parcel.readInt() != 0) ImageViewState.CREATOR.createFromParcel(parcel) else null,
                    parcel.readParcelable<Parcelable>(WideTeaserViewState::class.java.classLoader) as Supertitle,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() != 0) CommentsNetworkData.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) Subline.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) ImageViewState.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) TrackingItemData.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    TrackingModels.TeaserData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) TrackingModels.PageData.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<WideTeaserViewState?> {
                // Returns an all-null array of the requested length.
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            // Returns 0, so no file descriptors are declared in the parcel.
            return 0
        }

        /**
         * Writes flagged image, supertitle, title, articleUrl, description, flagged comments,
         * authorName, flagged subline, flagged authorImage and isFirstItem. Then come
         * galleryLabel, id, the bookmark flags, flagged trackingData, isHeroVariant in two ints,
         * snowplowTeaserEntity and flagged pageTrackingData.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (image == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                image.writeToParcel(parcel, flags)
            }
            parcel.writeParcelable(supertitle, flags)
            parcel.writeString(title)
            parcel.writeString(articleUrl)
            parcel.writeString(description)
            if (comments == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                comments.writeToParcel(parcel, flags)
            }
            parcel.writeString(authorName)
            if (subline == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                subline.writeToParcel(parcel, flags)
            }
            if (authorImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                authorImage.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isFirstItem) 1 else 0)
            parcel.writeString(galleryLabel)
            // id is non-null here, which is why the reader unwraps it with !!.
            parcel.writeString(id)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            if (trackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                trackingData.writeToParcel(parcel, flags)
            }
            // isHeroVariant needs two ints to keep three states. Null writes 0, true writes 1 then
            // 1, and false writes 1 then 0. The reader checks the flag and only then reads the
            // value.
            if (isHeroVariant == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isHeroVariant) 1 else 0)
            }
            // snowplowTeaserEntity is non-null and written without a flag.
            snowplowTeaserEntity.writeToParcel(parcel, flags)
            if (pageTrackingData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                pageTrackingData.writeToParcel(parcel, flags)
            }
        }
    }
}
