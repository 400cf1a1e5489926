/*
 * Holds one downloaded audio item as an immutable record: text metadata, remote image URLs beside
 * local file paths, bookmark and analytics fields, and byte counts that feed a combined size.
 */
package com.fenrevia.zeitonline.offline.data.database

/**
 * Only audioUuid and audioLink are non-null. Equality covers every constructor field, including
 * downloadedAt, so two records with the same audioUuid but different download times are not equal.
 * downloadedAt defaults to the clock at construction, and both sizes default to zero.
 */
data class DownloadedAudioEntity(
    // Identity & Core
    val audioUuid: String,
    val title: String?,
    val superTitle: String?,
    val description: String?,
    val author: String?,

    // Teaser metadata
    val teaserUuid: String?,
    val audioDuration: String?,
    val audioLink: String,
    val audioBarFillColor: String?,
    val mediaSyncId: String?,
    val audioType: String?,
    val adFreeAudioLink: String?,
    val access: String?,

    // Image data
    val imageUrl: String?,
    val imageFilePath: String?,
    val imageFillColor: String?,
    val episodeImageUrl: String?,
    val episodeImageFilePath: String?,
    val episodeFillColor: String?,
    val seriesImageUrl: String?,
    val seriesImageFilePath: String?,
    val seriesFillColor: String?,
    val volumeImageUrl: String?,
    val volumeImageFilePath: String?,
    val volumeFillColor: String?,

    // Poster
    val poster: String?,

    // Page data
    val link: String?,
    val url: String?,
    val seriesUrl: String?,
    val dateFirstPublished: String?,
    val type: String?,
    val teaserLayout: String?,
    val badges: String?,
    val subscriptionChannels: String?,
    val entitlements: String?,

    // Playlist
    val playlistData: String?,

    // Bookmark state
    val bookmarked: Boolean = false,
    val bookmarkable: Boolean = false,

    // Analytics
    val trackingData: String?,
    val snowplowTeaserData: String?,
    val snowplowPageData: String?,

    // File metadata
    val downloadedAt: Long = System.currentTimeMillis(),
    val audioSizeBytes: Long = 0L,
    val imageSizeBytes: Long = 0L
) {
    /**
     * Declared in the body, so it is recomputed on each read and left out of equals and toString;
     * 5_000_000 audio plus 200_000 image bytes gives 5_200_000.
     */
    val totalSizeBytes: Long
        get() = audioSizeBytes + imageSizeBytes
}
