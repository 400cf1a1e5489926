/*
 * Renders a header block for either a podcast series or a playlist volume, picking one of two
 * layouts from the teaser's type string. CpMainHeader hands the same CpHeaderTeaser and
 * CpMainHeaderConfig to PodcastHeader or VolumeHeader. In each header, the config subtype decides
 * which controls appear: follow button, play button or context menu. Taps leave these composables
 * in two ways: as callbacks stored on the config, or as NavigationEvents that openContextMenu and
 * openTeaserContent dispatch through NavigationEventListener. The previews and sample teasers at
 * the end drive CpMainHeader with each config subtype in light and dark mode.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.teaser

import android.content.res.Configuration
import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.compose.FollowButton
import com.fenrevia.zeitonline.compose.FollowButtonState
import com.fenrevia.zeitonline.compose.GlideImage
import com.fenrevia.zeitonline.compose.GlideImageWithPreview
import com.fenrevia.zeitonline.compose.TextStyles
import com.fenrevia.zeitonline.compose.action
import com.fenrevia.zeitonline.compose.text100
import com.fenrevia.zeitonline.compose.text55
import com.fenrevia.zeitonline.compose.text70
import com.fenrevia.zeitonline.compose.white20
import com.fenrevia.zeitonline.compose.white60
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.PodcastFollowInfo
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.extensions.ImageSize
import com.fenrevia.zeitonline.shared.extensions.ImageVariant
import com.fenrevia.zeitonline.shared.extensions.resolveThemeColor
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.ImageNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.network.model.VolumeNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.ImageViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.shared.ImageMapper
import com.fenrevia.zeitonline.util.Util

/**
 * Routing depends only on teaser.type. An exact match goes to PodcastHeader, while null or any
 * other string, including a different casing, falls through to VolumeHeader. The config subtype is
 * not checked here, so a mismatched pair still renders, and each header simply leaves out the
 * controls whose config it does not recognise.
 */
@Composable
fun CpMainHeader(
    teaser: TeaserViewState.CpHeaderTeaser,
    config: CpMainHeaderConfig,
) {
    if (teaser.type == "podcast_serienseite") {
        PodcastHeader(teaser, config)
    } else {
        VolumeHeader(teaser, config)
    }
}

@Composable
private fun PodcastHeader(teaser: TeaserViewState.CpHeaderTeaser, config: CpMainHeaderConfig) {
    val context = LocalContext.current
    // Falls back to the default podcast accent when the color is missing or unparsable
    val accentColorInt = teaser.accentColor?.let {
        // The leading '#' is stripped before one is added, so both "8ed8a6" and "#8ed8a6" end up
        // as "#8ed8a6". runCatching turns the exception that parseColor throws on bad input into
        // null, and the elvis then replaces that null.
        runCatching { AndroidColor.parseColor("#${it.removePrefix("#")}") }.getOrNull()
    } ?: 0xFF8ED8A5.toInt()
    // The background is derived from the accent through Util.getBlendedColor with the current
    // context. Nothing here is wrapped in remember, so parsing and blending run again on every
    // recomposition.
    val blendedColor = Color(Util.getBlendedColor(context, accentColorInt))
    // isSystemInDarkTheme follows the configuration's night mode, so the dark previews switch the
    // three secondary text colours below. The title keeps text100 in both modes.
    val isDarkMode = isSystemInDarkTheme()
    val teaserTitleColor =
        if (isDarkMode) Color.white60 else Color.text55
    val suffixColor =
        if (isDarkMode) Color.white20 else Color.text70
    val publicationDateColor =
        if (isDarkMode) Color.white60 else Color.text55

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(blendedColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // The padding sits inside the coloured Box, so the blended background reaches the
            // edges while the content is inset 16dp at the sides and 24dp at the top and bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the text column all the width left after the 72dp image and
                    // the 16dp gap, so a long title wraps instead of pushing the image out of the
                    // row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The super title and its 4dp gap appear together or not at all. A null
                        // title likewise drops its Text entirely, whereas VolumeHeader always
                        // composes a title.
                        teaser.superTitle?.let {
                            Text(
                                text = it,
                                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                                color = teaserTitleColor,
                                maxLines = 2,
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                        }

                        teaser.title?.let {
                            Text(
                                text = it,
                                style = TextStyles.gothicBold.copy(fontSize = 32.sp),
                                color = Color.text100,
                                maxLines = 3,
                            )
                        }
                    }

                    // The image is drawn only when a URL exists. Its placeholder fill falls back
                    // from the image's own fillColor to the raw accent string, the same order the
                    // context menu uses below.
                    teaser.image?.url?.let { imageUrl ->
                        GlideImage(
                            imageUrl = imageUrl,
                            fillColor = teaser.image?.fillColor ?: teaser.accentColor,
                            contentDescription = teaser.title,
                            modifier = Modifier
                                .size(72.dp)
                                .clip(RoundedCornerShape(2.dp)),
                            contentScale = ContentScale.Crop,
                            imageSize = ImageSize.Thumbnail,
                            imageVariant = ImageVariant.SquarePadded,
                        )
                    }
                }

                // Each optional line brings its own leading spacer inside the let, so a missing
                // description or release frequency leaves no empty gap.
                teaser.text?.let { description ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = description,
                        style = TextStyles.gothicRegular.copy(fontSize = 18.sp, lineHeight = 27.sp),
                        color = suffixColor,
                    )
                }

                teaser.releaseFrequency?.let { releaseFreq ->
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = releaseFreq,
                        style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                        color = publicationDateColor,
                    )
                }

                // The spacer and the control row are always laid out. With any config other than
                // Podcast the row stays empty and only adds the 16dp spacing.
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The smart cast on config gives access to followButtonState and the
                    // callbacks. Because of SpaceBetween, FollowButton sits at the start of the
                    // row and the menu button at the end.
                    if (config is CpMainHeaderConfig.Podcast) {
                        FollowButton(
                            isFollowing = config.followButtonState.isFollowing,
                            notificationsOn = config.followButtonState.notificationsOn,
                            bottomSheetOpenForThisId = config.followButtonState.bottomSheetOpenForThisId,
                            onClick = config.onFollowClick,
                        )

                        // PodcastFollowInfo is built at click time from the teaser and follow
                        // state of the current composition. onContextMenuClick is nullable; when
                        // it is null the button is still shown, but a tap does nothing.
                        IconButton(
                            modifier = Modifier.size(48.dp),
                            onClick = {
                                config.onContextMenuClick?.invoke(
                                    PodcastFollowInfo(
                                        imageUrl = teaser.image?.url,
                                        fillColor = teaser.image?.fillColor
                                            ?: teaser.accentColor,
                                        followingType = teaser.followingType,
                                        isFollowed = config.followButtonState.isFollowing,
                                    ),
                                )
                            },
                        ) {
                            Icon(
                                painterResource(R.drawable.zon_options_vertical),
                                modifier = Modifier.size(24.dp),
                                contentDescription = "context Menu",
                                tint = Color.action,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the volume header in two stages. First it resolves every displayed value from
 * teaser.volume, falling back to the teaser's own fields. Then it picks one of two arrangements by
 * teaserLayout: a header layout with texts and image side by side, or a tappable layout with the
 * image above the texts. Description, byline and the control row are shared by both. The values
 * resolved here are also what the context menu receives, so the sheet gets the same super title,
 * image and link as the screen.
 */
@Composable
private fun VolumeHeader(teaser: TeaserViewState.CpHeaderTeaser, config: CpMainHeaderConfig) {
    val context = LocalContext.current
    // The layout flags are substring checks. For example, "audio-playlist-header" sets only
    // headerLayout and "audio-playlist-cover" sets only coverLayout. A string containing both
    // words sets both flags, and a null teaserLayout sets neither.
    val coverLayout = teaser.teaserLayout?.contains("cover") == true
    val headerLayout = teaser.teaserLayout?.contains("header") == true
    // Only the exact following type "volume_audio" adds the audio icon and the suffix to the super
    // title.
    val audioFormat = teaser.followingType == "volume_audio"
    // Cover layouts request the Super variant and a 102dp-wide image; all other layouts use the
    // square padded variant at 72dp. Both are 72dp high.
    val imageVariant = if (coverLayout) ImageVariant.Super else ImageVariant.SquarePadded
    // In cover layouts a non-null volume label takes precedence over the teaser's super title. In
    // other layouts the volume label is ignored even when present.
    val teaserSuperTitle = if (coverLayout) (teaser.volume?.volumeLabel ?: teaser.superTitle)
    else teaser.superTitle
    // teaserTitle is never null. With no volume title and no teaser title it becomes an empty
    // string, so the title Text is always composed, even if it shows nothing.
    val teaserTitle = teaser.volume?.title ?: teaser.title.orEmpty()
    val teaserText = teaser.volume?.teaser ?: teaser.text
    // Text and byline prefer volume data. A non-null volume publication date replaces the teaser's
    // byline, and a non-null volume teaser replaces the teaser text.
    val teaserByline = teaser.volume?.datePublished ?: teaser.byline
    // The volume URL is used for sharing only in cover layouts and only when it is non-null.
    // Otherwise the teaser's own sharingLink is passed on, which may itself be null.
    val sharingLink = if (coverLayout) teaser.volume?.url ?: teaser.sharingLink else teaser.sharingLink
    // remember is keyed on uuid only, so mapping the volume image runs once per teaser. A
    // different volume image arriving under the same uuid keeps the earlier result until the uuid
    // changes. When the mapper returns null, teaser.image is used instead.
    val teaserImage = remember(teaser.uuid) {
        val archiveImage = teaser.volume?.volumeImage
        ImageMapper().map(archiveImage) ?: teaser.image
    }
    // Uses the volume color when it parses, otherwise the theme background
    val teaserColor = remember(teaser.uuid) {
        teaser.volume?.volumeColor?.let {
            try {
                // A bare hex value such as the preview's "E8D5B0" becomes "#E8D5B0" here. Any
                // Throwable from parseColor is caught and yields null, which the elvis below
                // resolves against the theme.
                AndroidColor.parseColor("#" + it)
            } catch (e: Throwable) {
                null
            }
        } ?: context.resolveThemeColor(R.attr.background10)
    }
    // The blending step sits outside remember, so it runs on each recomposition, starting from the
    // cached teaserColor.
    val blendedColor = Color(Util.getBlendedColor(context, teaserColor))
    // Modifier order matters here. The background is applied before clickable and padding, so both
    // the colour and the tap area cover the 24dp vertical padding. Only non-header layouts become
    // clickable; header layouts get a plain Modifier and react to no tap on the body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(blendedColor)
            .then(
                if (!headerLayout) Modifier.clickable { openTeaserContent(teaser) }
                else Modifier
            )
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the header layout the texts and image share one row. The text column takes the
        // remaining width, and the image is added at the end, with a 16dp spacer, only when it has
        // a URL.
        if (headerLayout) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // isNullOrEmpty also hides an empty super title together with its 4dp spacer,
                    // so the title moves up.
                    if (!teaserSuperTitle.isNullOrEmpty()) {
                        if (audioFormat) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painterResource(R.drawable.zon_audio),
                                    modifier = Modifier
                                        .size(14.dp)
                                        .padding(end = 4.dp),
                                    contentDescription = null,
                                    tint = Color.text55,
                                )
                                // The suffix is appended to the resolved super title, so a super
                                // title X reads "X zum Hören", and the combined text ellipsizes
                                // after two lines.
                                Text(
                                    text = "$teaserSuperTitle zum Hören",
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    color = Color.text55,
                                    style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                                )
                            }
                        } else {
                            Text(
                                text = teaserSuperTitle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                color = Color.text55,
                                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                            )
                        }
                        Spacer(modifier = Modifier.height(4.dp))
                    }

                    Text(
                        text = teaserTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        color = Color.text100,
                        style = TextStyles.gothicBold.copy(fontSize = 32.sp),
                    )
                }

                teaserImage?.url?.let { imageUrl ->
                    Spacer(modifier = Modifier.width(16.dp))
                    GlideImageWithPreview(
                        modifier = Modifier
                            .width(if (coverLayout) 102.dp else 72.dp)
                            .height(72.dp)
                            .clip(RoundedCornerShape(2.dp)),
                        imageUrl = imageUrl,
                        fillColor = teaserImage?.fillColor,
                        contentDescription = teaserTitle,
                        contentScale = ContentScale.Crop,
                        imageSize = ImageSize.Thumbnail,
                        imageVariant = imageVariant,
                    )
                }
            }
        } else {
            // In the non-header layout the image comes first, with its own 16dp start and 36dp top
            // padding, followed by the super title and the title. Each child is padded 16dp at the
            // sides because the column itself has only vertical padding.
            teaserImage?.url?.let { imageUrl ->
                GlideImageWithPreview(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 36.dp)
                        .width(if (coverLayout) 102.dp else 72.dp)
                        .height(72.dp)
                        .clip(RoundedCornerShape(2.dp)),
                    imageUrl = imageUrl,
                    fillColor = teaserImage?.fillColor,
                    contentDescription = teaserTitle,
                    contentScale = ContentScale.Crop,
                    imageSize = ImageSize.Thumbnail,
                    imageVariant = imageVariant,
                )
            }
            // Both branches reuse the header-layout styling but carry their own 16dp top padding,
            // so the gap above the super title exists only when the super title is shown.
            if (!teaserSuperTitle.isNullOrEmpty()) {
                if (audioFormat) {
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painterResource(R.drawable.zon_audio),
                            modifier = Modifier
                                .size(14.dp)
                                .padding(end = 4.dp),
                            contentDescription = null,
                            tint = Color.text55,
                        )
                        Text(
                            text = "$teaserSuperTitle zum Hören",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            color = Color.text55,
                            style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                        )
                    }
                } else {
                    Text(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 16.dp),
                        text = teaserSuperTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = Color.text55,
                        style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
                    )
                }
            }
            // The title's top padding is 4dp whether or not a super title precedes it.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 4.dp),
                text = teaserTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                color = Color.text100,
                style = TextStyles.gothicBold.copy(fontSize = 32.sp),
            )
        }

        // Description and byline are shared by both layouts and skipped when null or empty. The
        // description wraps freely, while the byline is cut to one line.
        if (!teaserText.isNullOrEmpty()) {
            Text(
                text = teaserText,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                style = TextStyles.gothicRegular.copy(
                    fontSize = 18.sp,
                    lineHeight = 27.sp,
                ),
                color = Color.text100,
            )
        }

        if (!teaserByline.isNullOrEmpty()) {
            Text(
                text = teaserByline,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                color = Color.text55,
                style = TextStyles.gothicRegular.copy(fontSize = 14.sp),
            )
        }

        // The control row always ends with the context menu. The weighted spacer takes whatever
        // width the play and follow buttons leave, which pushes the menu to the end even when no
        // other control is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Volume passes its own filter state. PodcastWithVolume always sends hasActiveFilters =
            // false. Any other config gets only the context menu.
            if (config is CpMainHeaderConfig.Volume) {
                Box(
                    modifier = Modifier.padding(start = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CpHeaderPlayButton(
                        isPlaying = config.isPlaying,
                        isCurrentPlaylist = config.isCurrentPlaylist,
                        hasActiveFilters = config.hasActiveFilters,
                        isCover = coverLayout,
                        onPlayClick = config.onPlayClick,
                    )
                }
            } else if (config is CpMainHeaderConfig.PodcastWithVolume) {
                Box(
                    modifier = Modifier.padding(start = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CpHeaderPlayButton(
                        isPlaying = config.isPlaying,
                        isCurrentPlaylist = config.isCurrentPlaylist,
                        hasActiveFilters = false,
                        isCover = coverLayout,
                        onPlayClick = config.onPlayClick,
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))

                FollowButton(
                    isFollowing = config.followButtonState.isFollowing,
                    notificationsOn = config.followButtonState.notificationsOn,
                    bottomSheetOpenForThisId = config.followButtonState.bottomSheetOpenForThisId,
                    notFollowingText = "Folgen",
                    onClick = config.onFollowClick,
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The menu receives the values resolved at the top of VolumeHeader, plus the cover
            // flag that selects the sheet's view type.
            IconButton(
                modifier = Modifier
                    .padding(end = 6.dp)
                    .size(48.dp),
                onClick = {
                    openContextMenu(teaser, sharingLink, teaserSuperTitle, teaserImage, coverLayout)
                },
            ) {
                Icon(
                    painterResource(R.drawable.zon_options_vertical),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "context Menu",
                    tint = Color.action,
                )
            }
        }
    }
}

/**
 * Opens the context sheet by dispatching a single navigation event built from the given values.
 * linkedUuid falls back to the teaser's uuid, and viewType is one of two fixed strings chosen by
 * the cover flag.
 */
private fun openContextMenu(
    teaser: TeaserViewState.CpHeaderTeaser,
    sharingLink: String?,
    teaserSuperTitle: String?,
    teaserImage: ImageViewState?,
    coverLayout: Boolean,
) {
    NavigationEventListener.dispatch(
        NavigationEvent.OpenContextMenuBottomDialog(
            image = teaserImage,
            id = teaser.uuid,
            url = sharingLink,
            title = teaser.title,
            superTitle = teaserSuperTitle,
            linkedUuid = teaser.linkedUuid ?: teaser.uuid,
            isBookmarked = teaser.bookmarked,
            viewType = if (coverLayout) "playlist_region_cover" else "playlist_region",
        ),
    )
}

/**
 * Handles taps on non-header layouts by dispatching OpenTeaserList. The source is the teaser's
 * linkedUuid or, failing that, its uuid, and the title is always non-null because a missing one
 * becomes an empty string.
 */
private fun openTeaserContent(teaser: TeaserViewState.CpHeaderTeaser) {
    // This repeats the header test from VolumeHeader, so a call for a header layout returns
    // without navigating, even from a caller other than the clickable modifier.
    val isTeaserHeader = teaser.teaserLayout?.contains("header") == true
    if (isTeaserHeader) {
        return
    }
    // isCoverImage requires the whole layout string to equal this value exactly, which is stricter
    // than the substring test VolumeHeader uses. For example, "audio-playlist-cover" renders as a
    // cover but yields false here.
    val isCoverTeaser = teaser.teaserLayout == "audio-playlist-tile-l-cover"
    NavigationEventListener.dispatch(
        NavigationEvent.OpenTeaserList(
            source = teaser.linkedUuid ?: teaser.uuid,
            url = teaser.url,
            title = teaser.title.orEmpty(),
            parent = Parent.CP_PLAYLIST,
            isCoverImage = isCoverTeaser,
        ),
    )
}

/**
 * The previews pair the sample teasers with each config subtype. Those without a uiMode use the
 * preview's default configuration, and the dark ones set UI_MODE_NIGHT_YES so that
 * isSystemInDarkTheme returns true.
 */
@Preview(name = "Volume Header - Light - not playing, no filters")
@Composable
private fun VolumeHeaderLightNotPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.Volume(
                isPlaying = false,
                hasActiveFilters = false,
                isCurrentPlaylist = false,
                onPlayClick = {},
            ),
        )
    }
}

@Preview(name = "Volume Header - Light - playing, no filters")
@Composable
private fun VolumeHeaderLightPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.Volume(
                isPlaying = true,
                hasActiveFilters = false,
                isCurrentPlaylist = true,
                onPlayClick = {},
            ),
        )
    }
}

/**
 * The cover previews use the copied teaser whose layout contains "cover", which exercises the
 * image-first, tappable branch and the 102dp image.
 */
@Preview(
    name = "Volume Header - Light - cover layout - not playing, no filters",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Composable
private fun VolumeHeaderLightCoverNotPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaserCover,
            config = CpMainHeaderConfig.Volume(
                isPlaying = false,
                hasActiveFilters = false,
                isCurrentPlaylist = false,
                onPlayClick = {},
            ),
        )
    }
}

@Preview(
    name = "Volume Header - Light - cover layout - playing, no filters",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
)
@Composable
private fun VolumeHeaderLightCoverPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaserCover,
            config = CpMainHeaderConfig.Volume(
                isPlaying = true,
                hasActiveFilters = false,
                isCurrentPlaylist = true,
                onPlayClick = {},
            ),
        )
    }
}

@Preview(
    name = "Volume Header - Dark - not playing, no filters",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun VolumeHeaderDarkNotPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.Volume(
                isPlaying = false,
                hasActiveFilters = false,
                isCurrentPlaylist = false,
                onPlayClick = {},
            ),
        )
    }
}

@Preview(
    name = "Volume Header - Dark - playing, no filters",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun VolumeHeaderDarkPlayingPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.Volume(
                isPlaying = true,
                hasActiveFilters = false,
                isCurrentPlaylist = true,
                onPlayClick = {},
            ),
        )
    }
}

/**
 * The PodcastWithVolume previews reuse the volume teaser to show the play and follow buttons side
 * by side. Their names mark the default FollowButtonState() as the not-followed case.
 */
@Preview(name = "Podcast with Playlist - Light - not playing, not followed")
@Composable
private fun PodcastWithPlaylistLightNotPlayingNotFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.PodcastWithVolume(
                isPlaying = false,
                isCurrentPlaylist = false,
                followButtonState = FollowButtonState(),
                onPlayClick = {},
                onFollowClick = {},
            ),
        )
    }
}

@Preview(name = "Podcast with Playlist - Light - playing, followed")
@Composable
private fun PodcastWithPlaylistLightPlayingFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.PodcastWithVolume(
                isPlaying = true,
                isCurrentPlaylist = true,
                followButtonState = FollowButtonState(
                    isFollowing = true,
                    notificationsOn = true,
                ),
                onPlayClick = {},
                onFollowClick = {},
            ),
        )
    }
}

@Preview(
    name = "Podcast with Playlist - Dark - not playing, not followed",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PodcastWithPlaylistDarkNotPlayingNotFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.PodcastWithVolume(
                isPlaying = false,
                isCurrentPlaylist = false,
                followButtonState = FollowButtonState(),
                onPlayClick = {},
                onFollowClick = {},
            ),
        )
    }
}

@Preview(
    name = "Podcast with Playlist - Dark - playing, followed",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PodcastWithPlaylistDarkPlayingFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewVolumeTeaser,
            config = CpMainHeaderConfig.PodcastWithVolume(
                isPlaying = true,
                isCurrentPlaylist = true,
                followButtonState = FollowButtonState(
                    isFollowing = true,
                    notificationsOn = true,
                ),
                onPlayClick = {},
                onFollowClick = {},
            ),
        )
    }
}

/**
 * These previews supply a Podcast config. The follow button and menu appear only if the sample
 * teaser's type routes CpMainHeader to PodcastHeader; otherwise VolumeHeader shows only its menu.
 */
@Preview(name = "Podcast Header - Light - not followed")
@Composable
private fun PodcastHeaderLightNotFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewPodcastHeader,
            config = CpMainHeaderConfig.Podcast(
                followButtonState = FollowButtonState(),
                onFollowClick = {},
                onContextMenuClick = {},
            ),
        )
    }
}

@Preview(name = "Podcast Header - Light - followed with notifications")
@Composable
private fun PodcastHeaderLightFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewPodcastHeader,
            config = CpMainHeaderConfig.Podcast(
                followButtonState = FollowButtonState(
                    isFollowing = true,
                    notificationsOn = true,
                ),
                onFollowClick = {},
                onContextMenuClick = {},
            ),
        )
    }
}

@Preview(
    name = "Podcast Header - Dark - not followed",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PodcastHeaderDarkNotFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewPodcastHeader,
            config = CpMainHeaderConfig.Podcast(
                followButtonState = FollowButtonState(),
                onFollowClick = {},
                onContextMenuClick = {},
            ),
        )
    }
}

@Preview(
    name = "Podcast Header - Dark - followed with notifications",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun PodcastHeaderDarkFollowedPreview() {
    MaterialTheme {
        CpMainHeader(
            teaser = previewPodcastHeader,
            config = CpMainHeaderConfig.Podcast(
                followButtonState = FollowButtonState(
                    isFollowing = true,
                    notificationsOn = true,
                ),
                onFollowClick = {},
                onContextMenuClick = {},
            ),
        )
    }
}

/**
 * The sample teaser is built with positional arguments, so each value must stay in the
 * constructor's parameter order. Adding or reordering a parameter of the same type would shift
 * these values silently.
 */
private val previewVolumeTeaser = TeaserViewState.CpHeaderTeaser(
    "teaser-playlist",
    "audio-playlist-header",
    "https://www.news.example/ausgabe/2026/08",
    null,
    null,
    "vol-preview-1",
    null,
    "DIE ZEIT Nr. 8/2026",
    "Wie wir wohnen wollen",
    "Die neue Ausgabe der ZEIT befasst sich mit der Wohnungsfrage in Deutschland.",
    "19. Februar 2026",
    "19. Februar 2026",
    emptyList(),
    "vol-preview-1",
    false,
    false,
    null,
    VolumeNetworkData(
        ImageNetworkData(
            "https://img.news.example/ausgabe/2026/08",
            "E8D5B0",
            1.0,
            1.0,
            true,
        ),
        "DIE ZEIT Nr. 8/2026",
        "E8D5B0",
        "https://www.news.example/ausgabe/2026/08",
        2026,
        8,
        "19. Februar 2026",
        "Die neue Ausgabe der ZEIT befasst sich mit der Wohnungsfrage in Deutschland.",
        "Wie wir wohnen wollen",
    ),
    "vol-preview-1",
    "https://www.news.example/ausgabe/2026/08",
    null,
    null,
)

/**
 * This second positional sample, used by the Podcast previews, leaves most fields null, so the
 * optional parts they would feed drop out of the layout.
 */
private val previewPodcastHeader = TeaserViewState.CpHeaderTeaser(
    null,
    null,
    null,
    null,
    null,
    null,
    ImageViewState(
        url = "https://img.news.example/politik/2017-09/illu-podcast-news",
        fillColor = "8ed8a6",
    ),
    "Der Nachrichtenpodcast",
    "Was jetzt?",
    "Der Nachrichtenpodcast der ZEIT. Hier besprechen wir die Themen des Tages.",
    null,
    null,
    null,
    "cp_podcast_header",
    false,
    false,
    null,
    null,
    null,
    null,
    null,
    null,
    "4a4a2c91-fa55-4762-8ee0-babb6b82cc18",
    "podcast",
    "8ed8a6",
    "Montag bis Samstag zwei Mal täglich, sonntags ein Mal",
)

/**
 * Only teaserLayout changes. The new value contains "cover" and not "header", so VolumeHeader sets
 * coverLayout true and headerLayout false whatever the original layout was.
 */
private val previewVolumeTeaserCover = previewVolumeTeaser.copy(teaserLayout = "audio-playlist-cover")
