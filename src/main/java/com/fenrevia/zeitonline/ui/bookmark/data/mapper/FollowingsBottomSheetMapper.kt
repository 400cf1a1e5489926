package com.fenrevia.zeitonline.ui.bookmark.data.mapper

import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto

/**
 * followingType is stored as followsUrl and buttonLocation as screenName. Every extra argument
 * defaults to null.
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
    imageColor = imageFillColor,
    screenName = buttonLocation,
    pageTrackingData = pageData,
    teaserTrackingData = teaserData,
    followsUrl = followingType
)
