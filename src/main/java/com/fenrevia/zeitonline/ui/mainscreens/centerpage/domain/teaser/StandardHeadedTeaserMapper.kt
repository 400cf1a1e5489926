/*
 * Builds an AudioListTeaserViewState from a center-page item in every case, so the output type
 * never varies. When the layout is the audio cover list item and a volume is present, the
 * supertitle, title and image come from that volume. Otherwise they come from SuperTitleMapper and
 * the item itself. Episode and series images are mapped whatever the layout, and all other fields
 * are copied straight from the item.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.CenterPageNetworkItem
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.SuperTitleMapper

import javax.inject.Inject

class StandardHeadedTeaserMapper @Inject constructor(
    private val superTitleMapper: SuperTitleMapper,
    private val imageMapper: ImageMapper
) {
    fun map(
        centerPageNetworkItem: CenterPageNetworkItem,
        teaserTrackingData: TrackingModels.TeaserData,
        pageTrackingData: TrackingModels.PageData?
    ): TeaserViewState {
        // This is an exact, case-sensitive match on one layout string, so any other layout,
        // including other audio layouts, uses the item's own fields.
        val isAudioListItem = centerPageNetworkItem.layout == "audio-listitem-xs-cover"
        // Holding volume in a local lets each branch below smart-cast it to non-null after the
        // null check.
        val volume = centerPageNetworkItem.volume
        // The same isAudioListItem && volume != null test guards the supertitle, title and image.
        // Changing one guard alone would mix volume data with item data in a single teaser.
        return TeaserViewState.AudioListTeaserViewState(
            supertitle = if (isAudioListItem && volume != null) {
                // The volume's publication date string becomes the supertitle text, with no icon.
                Supertitle.Variant(
                    title = volume.datePublished,
                    icon = VariantIconState.None
                )
            } else {
                superTitleMapper.map(centerPageNetworkItem)
            },
            title = if (isAudioListItem && volume != null) {
                volume.volumeLabel
            } else {
                centerPageNetworkItem.title
            },
            description = centerPageNetworkItem.text,
            episodeImage = imageMapper.map(centerPageNetworkItem.episodeImage),
            seriesImage = imageMapper.map(centerPageNetworkItem.seriesImage),
            image =  if (isAudioListItem && volume != null) {
                // The volume image takes priority. The item's image is used when the volume image
                // does not map, so image can still be null.
                imageMapper.map(volume.volumeImage) ?: imageMapper.map(centerPageNetworkItem.image)
            }  else {
                imageMapper.map(centerPageNetworkItem.image)
            },
            link = centerPageNetworkItem.link,
            snowplowTeaserEntity = teaserTrackingData,
            pageTrackingData = pageTrackingData,
            dateFirstPublished = centerPageNetworkItem.dateFirstPublished,
            id = centerPageNetworkItem.uuid,
            url = centerPageNetworkItem.url,
            type = centerPageNetworkItem.type,
            layout = centerPageNetworkItem.layout,
            bookmarkable = centerPageNetworkItem.bookmarkable,
            trackingData = centerPageNetworkItem.trackingData
        )
    }
}
