/*
 * Extension functions that convert podcast metadata network rows, and their distribution channels,
 * into view-state types field by field. CpPodcastInfoMapper calls the row converter, and the row
 * converter calls the channel converter for each channel.
 */
@file:JvmName("CpPodcastInfoMapperKt")

package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.DistributionChannelNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.PodcastMetadataRowNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CpPodcastDistributionChannelViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CpPodcastMetadataRowViewState

/**
 * The network field content goes into content. Null channels stay null rather than becoming an empty
 * list.
 */
internal fun PodcastMetadataRowNetworkData.toViewState() = CpPodcastMetadataRowViewState(
    type = type,
    title = title,
    content = content,
    channels = channels?.map { it.toViewState() }
)

/**
 * Copies id, url and title unchanged, with no defaults or filtering, so null or empty values pass
 * straight through.
 */
internal fun DistributionChannelNetworkData.toViewState(): CpPodcastDistributionChannelViewState =
    CpPodcastDistributionChannelViewState(
        id = id,
        url = url,
        title = title
    )
