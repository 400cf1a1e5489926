package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

import androidx.compose.ui.graphics.Color

/**
 * Bundles all content-related parameters for the poster teaser composables.
 *
 * @param imageUrl Primary image URL
 * @param superTitle Overline text
 * @param showZPlusBadge Whether to show the Z+ badge
 * @param title Main headline text
 * @param text Optional body text
 * @param byLine Author attribution text
 * @param accentColor Accent color
 * @param secondaryImageUrl Optional secondary image URL
 * @param secondaryImageFillColor Optional fill color for the secondary image
 */
internal data class PosterTeaserContent(
	val imageUrl: String,
	val superTitle: String,
	val showZPlusBadge: Boolean,
	val title: String,
	val text: String?,
	val byLine: String?,
	val accentColor: Color,
	val secondaryImageUrl: String? = null,
	val secondaryImageFillColor: String? = null
)
