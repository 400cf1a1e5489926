/*
 * Stores a followed author's teaser locally, with a factory that builds a placeholder entry from a
 * bookmark.
 */
package com.fenrevia.zeitonline.shared.database.entity

import com.fenrevia.zeitonline.ui.bookmark.model.BookmarkDto

/**
 * uuid and createdAt are the only non-null strings, so every instance carries an identity and a
 * creation time.
 */
data class AuthorFollowTeaserLocal(
    val uuid: String,
    val layout: String?,
    val url: String?,
    val showZPlusBadge: Boolean,
    val superTitle: String?,
    val title: String?,
    val text: String?,
    val imageUrl: String?,
    val imageFillColor: String?,
    val createdAt: String,
    val hasValidData: Boolean,
    val updatedAt: Long?,
    val followingType: String?,
) {
    companion object {
        /**
         * Copies only uuid and createdAt from the dto; content fields stay null, the badge is off,
         * and hasValidData is set to true.
         */
        fun empty(dto: BookmarkDto) =
            AuthorFollowTeaserLocal(
                uuid = dto.uuid,
                layout = null,
                url = null,
                showZPlusBadge = false,
                superTitle = null,
                title = null,
                text = null,
                imageUrl = null,
                imageFillColor = null,
                createdAt = dto.createdAt,
                hasValidData = true,
                updatedAt = null,
                followingType = null,
            )
    }
}
