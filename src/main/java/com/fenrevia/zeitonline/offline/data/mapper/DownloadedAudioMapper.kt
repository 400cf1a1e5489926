package com.fenrevia.zeitonline.offline.data.mapper

import com.google.gson.Gson
import com.fenrevia.zeitonline.offline.data.database.DownloadedAudioEntity
import com.fenrevia.zeitonline.shared.model.Teaser
import com.fenrevia.zeitonline.tracking.TrackingItemData
import com.fenrevia.zeitonline.tracking.TrackingModels
import com.fenrevia.zeitonline.ui.components.audioplayer.web.PlaylistData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Supertitle
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.VariantIconState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.media.AudioState
import timber.log.Timber

/**
 * Maps a DownloadedAudioEntity back to a Teaser object.
 *
 * @return Teaser.Filled containing the audio metadata, or null if required fields are missing
 */
fun DownloadedAudioEntity.toTeaser(): Teaser.Filled? {
    // Both title and teaserUuid are required, so an entity without them is dropped rather than
    // mapped with blanks.
    if (title.isNullOrEmpty() || teaserUuid.isNullOrEmpty()) return null

    val gson = Gson()

    // Parse entitlements from JSON array
    @Suppress("UNCHECKED_CAST")
    val entitlementsList = try {
        // Gson returns null for null or empty input, so a missing entitlements value yields a null
        // list. The cast does not check each element, so contains("zplus") only matches string
        // entries.
        gson.fromJson(entitlements, Array<Any>::class.java)?.toList() as List<String>?
    } catch (e: Exception) {
        Timber.e(e, "Failed to parse entitlements array: $entitlements")
        null
    }

    // url falls back to link and then to an empty string. An unparsable entitlements value leaves
    // showZPlusBadge false and entitlements empty.
    return Teaser.Filled(
        uuid = teaserUuid,
        createdAt = downloadedAt.toString(),
        layout = teaserLayout,
        url = url ?: link ?: "",
        showZPlusBadge = entitlementsList?.contains("zplus") ?: false,
        superTitle = superTitle,
        title = title,
        text = description,
        articleInfo = author,
        audioUuid = audioUuid,
        audioUrl = audioLink,
        audioType = audioType,
        audioBarFillColor = audioBarFillColor,
        access = access,
        seriesUrl = seriesUrl,
        adFreeAudioUrl = adFreeAudioLink,
        entitlements = entitlementsList ?: emptyList(),
        episodeImageUrl = episodeImageUrl,
        episodeImageFillColor = episodeFillColor,
        seriesImageUrl = seriesImageUrl,
        seriesImageFillColor = seriesFillColor,
        audioDuration = audioDuration,
        imageUrl = imageUrl,
        imageFillColor = imageFillColor,
        isPodcast = audioType == "podcast"
    )
}

/**
 * Maps a DownloadedAudioEntity to BaseAudioTeaserViewState for UI display
 */
fun DownloadedAudioEntity.toBaseAudioTeaserViewState(
 teaserTrackingData: TrackingModels.TeaserData? = null,
 pageTrackingData: TrackingModels.PageData? = null
): TeaserViewState.BaseAudioTeaserViewState {
 val gson = Gson()

 // Parse JSON fields
 val badgesList = parseJsonArray<String>(gson, badges, "badges")
 val entitlementsList = parseJsonArray<String>(gson, entitlements, "entitlements")
 val playlistDataObj = parseJson<PlaylistData>(gson, playlistData)
 val trackingDataObj = parseJson<TrackingItemData>(gson, trackingData)

 // Arguments before imageFilePath are positional, so their order must stay in step with the
 // AudioTeaserViewState constructor.
 return TeaserViewState.AudioTeaserViewState(
  createSupertitle(badgesList),
  superTitle,
  title ?: "",
  description,
  createImageViewState(imageFilePath, imageFillColor),
  dateFirstPublished,
  // Episode, series and volume images
  createImageViewState(episodeImageFilePath, episodeFillColor),
  createImageViewState(seriesImageFilePath, seriesFillColor),
  createImageViewState(volumeImageFilePath, volumeFillColor),
  poster,
  createAudioState(entitlementsList),
  link,
  url,
  emptyList(),
  type,
  trackingDataObj,
  badgesList,
  playlistDataObj,
  seriesUrl,
  author,
  teaserUuid,
  teaserLayout,
  bookmarked,
  bookmarkable,
  entitlementsList,
  teaserTrackingData,
  pageTrackingData,
  imageFilePath = imageFilePath
 )
}

/**
 * Creates AudioState from the entity data
 */
private fun DownloadedAudioEntity.createAudioState(entitlementsList: List<String>?): AudioState {
 return AudioState(
  audioBarFillColor = audioBarFillColor,
  audioDuration = audioDuration,
  audioLink = audioLink,
  audioUuid = audioUuid,
  audioType = audioType,
  adFreeAudioLink = adFreeAudioLink,
  access = access,
  entitlements = entitlementsList
 )
}

/**
 * Creates ImageViewState from image path and fill color
 */
private fun createImageViewState(imagePath: String?, fillColor: String?): ImageViewState? {
 return if (!imagePath.isNullOrEmpty()) {
  ImageViewState(
   url = "file://$imagePath",
   fillColor = fillColor
  )
 } else {
  null
 }
}

/**
 * Creates Supertitle variant from the supertitle and the first badge
 */
private fun DownloadedAudioEntity.createSupertitle(badgesList: List<String>?): Supertitle.Variant? {
 // Without a supertitle no variant is built, even when badges are present.
 return if (!superTitle.isNullOrEmpty()) {
  Supertitle.Variant(
   title = superTitle,
   icon = mapIcons(badgesList),
  )
 } else {
  null
 }
}

/**
 * Only the first badge picks the icon. Unknown, empty or null badge lists give None.
 */
private fun mapIcons(icons: List<String>?): VariantIconState = when (icons?.firstOrNull()) {
 "zplus" -> VariantIconState.VariantIcon.PlusRed
 "zplus-spiele" -> VariantIconState.VariantIcon.PlusGames
 "livestream" -> VariantIconState.VariantIcon.LiveStream
 else -> VariantIconState.None
}

/**
 * Safe JSON parsing for a single object
 */
private inline fun <reified T> parseJson(gson: Gson, json: String?): T? {
 return try {
  gson.fromJson(json, T::class.java)
 } catch (e: Exception) {
  // Malformed stored JSON is logged and mapped to null, so one bad field does not stop the whole
  // teaser from mapping.
  Timber.e(e, "Failed to parse ${T::class.simpleName}: $json")
  null
 }
}

/**
 * Safe JSON parsing for a list
 */
@Suppress("UNCHECKED_CAST")
private inline fun <T> parseJsonArray(
 gson: Gson,
 json: String?,
 fieldName: String = ""
): List<T>? {
 return try {
  // Elements keep whatever type Gson gave them, since the cast to List<T> is unchecked. A null or
  // empty input returns null.
  gson.fromJson(json, Array<Any>::class.java)?.toList() as List<T>?
 } catch (e: Exception) {
  Timber.e(e, "Failed to parse $fieldName array: $json")
  null
 }
}
