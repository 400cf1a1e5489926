/*
 * Builds a carousel teaser view state from a center-page network item and a list of child teasers
 * that are already mapped, and picks a card width in pixels. map copies the item's header fields
 * and asks calculateTeaserWidth for a width based on the first child's layout. For layouts it does
 * not know, calculateTeaserWidth falls back to normalTeaserWidth on phones, and that method reads
 * the system display width. The injected application context is used only to ask whether the
 * device is a phone.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import android.content.Context
import android.content.res.Resources
import com.fenrevia.zeitonline.shared.extensions.dpToPx
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CarouselTeaserMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserList: List<TeaserViewState>
    ): TeaserViewState {
        val uuid = centerPageNetworkItem.uuid
        val title = centerPageNetworkItem.title
        val supertitle = centerPageNetworkItem.supertitle
        val sharingLink = centerPageNetworkItem.link
        // Every card takes its width from the first child's layout. If items is empty, the
        // default width is used.
        val teaserWidth =
            calculateTeaserWidth(centerPageNetworkItem.items.firstOrNull()?.layout.orEmpty())

        val isBookmarkable = centerPageNetworkItem.bookmarkable
        val trackingData = centerPageNetworkItem.trackingData
        val layout = centerPageNetworkItem.layout
        // linkedUuid gets the item's linkedUuid, or its seriesUrl when that is null, so the field
        // can hold either kind of value.
        val params = centerPageNetworkItem.linkedUuid ?: centerPageNetworkItem.seriesUrl

        return TeaserViewState.CarouselTeaserViewState(
            title,
            supertitle,
            sharingLink,
            teaserWidth,
            teaserList,
            uuid,
            bookmarkable = isBookmarkable,
            trackingData = trackingData,
            layout = layout,
            linkedUuid = params)
    }

    /**
     * Known audio layouts map to fixed dp widths. Any other layout string uses the phone rule or
     * the fixed 312 dp tablet width.
     */
    private fun calculateTeaserWidth(childLayout: String): Int {

        return when (childLayout) {
            "audio-tile-m-collapsed" -> 312.dpToPx
            "audio-tile-s-collapsed" -> 312.dpToPx
            "audio-poster-l" -> 375.dpToPx
            "audio-poster-m" -> 312.dpToPx
            else -> return if (context.isPhone()) normalTeaserWidth() else 312.dpToPx
        }
    }

    /**
     * Takes the full screen width and subtracts margins of 14 dp and 8 dp plus a 24 dp peek. If
     * dpToPx scales by 3, a 1080 px screen gives 1080 - 42 - 24 - 72 = 942 px.
     */
    private fun normalTeaserWidth(): Int {
        return Resources.getSystem().displayMetrics.widthPixels -
                14.dpToPx - // margin
                8.dpToPx - // margin
                24.dpToPx // peek
    }
}
