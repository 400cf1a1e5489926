package com.fenrevia.zeitonline.shared.extensions

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels

/**
 * Map [Teaser.Filled] data to [TrackingModels.TeaserData]. TeaserData has no search fields, so
 * [searchTerm] and [totalResults] are not carried over.
 */
fun Teaser.Filled.toTeaserData(
    areaLayout: String? = null,
    areaPosition: String? = null,
    cpPosition: String? = null,
    startPosition: String? = null,
    audioUuid: String? = null,
    searchTerm: String? = null,
    totalResults: Int? = null
): TrackingModels.TeaserData = TrackingModels.TeaserData(
    areaLayout = areaLayout,
    areaPosition = areaPosition,
    cpPosition = cpPosition,
    linkedPageUrl = url,
    linkedPageUuid = uuid,
    teaserLayout = layout,
    startPosition = startPosition,
    audioUuid = audioUuid
)
