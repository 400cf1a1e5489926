package com.fenrevia.zeitonline.ui.bookmark.data.mapper

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto

/**
 * Every extra argument defaults to null.
 */
fun Teaser.Filled.toFollowBottomSheetDto(followingType: String?= null,
                                         buttonLocation: String? = null,
                                         pageData: TrackingModels.PageData? = null,
                                         teaserData: TrackingModels.TeaserData? =null
)= FollowingsBottomSheetDto(
    uuid = uuid,
    supertitle = superTitle,
    title = title,
    imageUrl = imageUrl,
    fillColor = imageFillColor,
    buttonLocation = buttonLocation,
    pageData = pageData,
    teaserData = teaserData,
    followingType = followingType
)
