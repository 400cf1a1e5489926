/*
 * Turns a network bookmark-id entry into a bookmark DTO through the shared mapper, and returns
 * null whenever the mapper does.
 */
package com.fenrevia.zeitonline.ui.bookmark.data

import com.fenrevia.zeitonline.ui.bookmark.data.mapper.toBookmarkDto
import com.fenrevia.zeitonline.ui.bookmark.data.network.model.BookmarkIdsEntryData
import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

internal object FollowingsIdsToDto {
    operator fun invoke(it: BookmarkIdsEntryData): BookmarkDto? {
        return it.toBookmarkDto()
    }
}
