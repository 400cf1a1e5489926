package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.fenrevia.zeitonline.tracking.TrackingItemData

sealed class TeaserViewState(
    @SerializedName("teaser_view_bookmarked")
    open var bookmarked: Boolean,
    @SerializedName("teaser_view_bookmarkable")
    open var bookmarkable: Boolean,
    @SerializedName("teaser_view_id")
    open val id: String?,
    open var teaserList: List<TeaserViewState> = emptyList()
) : Parcelable {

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

        override fun describeContents(): Int = 0

        /**
         * Fields are written in a fixed order that createFromParcel reads back the same way, so
         * any added, removed or reordered field has to change both sides together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(type)
            parcel.writeString(layout)
            parcel.writeInt(teaserList.size)
            // writeParcelable records each child's class name, so the reader can rebuild any
            // TeaserViewState subclass, including nested Duo or HeadedArea states.
            teaserList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeString(link)
            parcel.writeInt(if (bookmarked) 1 else 0)
            parcel.writeInt(if (bookmarkable) 1 else 0)
            // A 1/0 presence flag comes before the payload because the payload is written inline
            // without a null marker. The reader checks the flag before calling CREATOR.
            trackingData?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            } ?: parcel.writeInt(0)
        }

        class Creator : Parcelable.Creator<DuoTeaserViewState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DuoTeaserViewState {
                val id = parcel.readString()
                val type = parcel.readString()
                val layout = parcel.readString()
                val teaserSize = parcel.readInt()
                // A negative count read from a corrupt parcel makes this constructor throw
                // IllegalArgumentException.
                val teasers = ArrayList<TeaserViewState?>(teaserSize)
                repeat(teaserSize) {
                    teasers += parcel.readParcelable<TeaserViewState>(DuoTeaserViewState::class.java.classLoader)
                }
                val link = parcel.readString()
                // A boolean was written as 1 or 0, and any non-zero value reads back as true.
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                val trackingData = if (parcel.readInt() != 0) {
                    TrackingItemData.CREATOR.createFromParcel(parcel)
                } else null
                // The cast is unchecked. Entries that readParcelable returned as null stay in the
                // list despite the non-null element type.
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
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DuoTeaserViewState> = Creator()
        }
    }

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

        override fun describeContents(): Int = 0

        /**
         * The write order here must match createFromParcel field for field. A mismatch shifts
         * every later read and produces garbage or an exception.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(link)
            parcel.writeInt(teaserList.size)
            teaserList.forEach {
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
            // The footer is parceled by its constant name, so renaming a HeadedAreaFooterType
            // constant breaks valueOf when reading.
            parcel.writeString(footerType.name)
            // An Int cannot be written as null, so a 1/0 flag comes first and the value is written
            // only when it is present.
            if (maxItems == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(maxItems)
            }
        }

        class Creator : Parcelable.Creator<HeadedAreaViewState> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): HeadedAreaViewState {
                val title = parcel.readString()
                val link = parcel.readString()
                val teaserSize = parcel.readInt()
                val teaserList = ArrayList<TeaserViewState?>(teaserSize)
                repeat(teaserSize) {
                    teaserList += parcel.readParcelable<TeaserViewState>(HeadedAreaViewState::class.java.classLoader)
                }
                val id = parcel.readString()
                val bookmarked = parcel.readInt() != 0
                val bookmarkable = parcel.readInt() != 0
                val trackingData = if (parcel.readInt() == 0) {
                    null
                } else {
                    TrackingItemData.CREATOR.createFromParcel(parcel)
                }
                val layout = parcel.readString()
                val footerType = HeadedAreaFooterType.valueOf(parcel.readString()!!)
                val maxItems = if (parcel.readInt() == 0) null else parcel.readInt()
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
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HeadedAreaViewState> = Creator()
        }
    }

    /**
     * Constant names are the parcel format for footerType. valueOf throws on a name that no longer
     * exists.
     */
    enum class HeadedAreaFooterType {
        NONE,
        SHOW_ALL,
        SHOW_ALL_EPISODES,
    }

    object EmptyStateView : TeaserViewState(false, false, "empty_state_view") {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * A placeholder int is written so the parcel is not empty for this object. The Creator
         * reads it and discards it.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EmptyStateView> = Creator()

        class Creator : Parcelable.Creator<EmptyStateView> {
            // This returns the singleton, so object identity and equality checks on EmptyStateView
            // still hold after unparceling.
            override fun createFromParcel(source: Parcel): EmptyStateView {
                source.readInt()
                return EmptyStateView
            }

            override fun newArray(size: Int): Array<EmptyStateView?> {
                return Array(size) { null }
            }
        }
    }

    object FilterView : TeaserViewState(false, false, "filter_view") {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FilterView> = Creator()

        class Creator : Parcelable.Creator<FilterView> {
            // This returns the singleton after consuming the placeholder int that writeToParcel
            // wrote.
            override fun createFromParcel(source: Parcel): FilterView {
                source.readInt()
                return FilterView
            }

            override fun newArray(size: Int): Array<FilterView?> {
                return Array(size) { null }
            }
        }
    }
}
