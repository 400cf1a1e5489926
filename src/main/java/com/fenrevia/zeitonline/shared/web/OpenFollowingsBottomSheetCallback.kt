/*
 * A callback taking a followings bottom sheet DTO whose body does nothing.
 */
package com.fenrevia.zeitonline.shared.web

import com.fenrevia.zeitonline.ui.bookmark.model.FollowingsBottomSheetDto

internal val OpenFollowingsBottomSheetCallback: (FollowingsBottomSheetDto) -> Unit = {}
