/*
 * Builds a Media3 MediaItem for an audio playlist teaser from the given audio URL and teaser
 * metadata. Artwork is chosen by OS version and manufacturer, and sized parameters are added
 * unless the image is a local file.
 */
package com.fenrevia.zeitonline.util.audio

import android.net.Uri
import android.os.Build

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.util.Util

object MediaItemHelper {

    fun createMediaItem(teaser: TeaserViewState.AudioPlaylistTeaserViewState, audioUrl: String): MediaItem {
        // The resolved supertitle wins; the plain string is used only when that is null.
        val superTitle: String? = teaser.supertitle?.resolveTitle() ?: teaser.superTitleString
        val mediaMetaData = setMetaData(superTitle, teaser.title, getImageUri(teaser))
        return MediaItem.Builder()
            .setUri(audioUrl)
            .setMediaMetadata(mediaMetaData.build())
            .build()
    }

    private fun setMetaData(superTitle: String?, title: String?, imageUrl: String?): MediaMetadata.Builder {
        return MediaMetadata.Builder().apply {
            // The supertitle fills both title and display title, while the teaser title is stored
            // as artist.
            setTitle(superTitle)
            setDisplayTitle(superTitle)
            setArtist(title)
            // Null leaves artwork unset, but getImageUri never returns null.
            setArtworkUri(imageUrl?.let { Uri.parse(it) })
        }
    }

    private fun getImageUri(teaser: TeaserViewState.AudioPlaylistTeaserViewState): String {
         val dimension: String
         val height: String
         val layout: String
         val manufacturer = Build.MANUFACTURER
        // Wide artwork on Android 13+, except on Samsung devices which get square artwork
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && manufacturer != "samsung") {
            dimension = "1400"
            height = "780"
            layout = "wide"
        } else {
            dimension = "500"
            height = "500"
            layout = "square"
        }
        // First non-null of episode image, teaser image, poster and series image, else the fixed
        // fallback.
        val url = teaser.episodeImage?.url
            ?: teaser.image?.url
            ?: teaser.poster
            ?: teaser.seriesImage?.url
            ?: "https://img.publisher.example/misc/audio-fallback-image/"

        // A poster has no fill color, so a poster-only teaser passes null.
        val fill = teaser.episodeImage?.fillColor
            ?: teaser.image?.fillColor
            ?: teaser.seriesImage?.fillColor

        // Local file URLs are returned unchanged, without size or fill parameters.
        return if (url.startsWith("file://")) {
            url
        } else {
            Util.getUrlWithParamsAndAuth(
                url = url,
                fillColor = fill,
                width = dimension,
                height = height,
                variant = layout
            ).toStringUrl()
        }
    }
}
