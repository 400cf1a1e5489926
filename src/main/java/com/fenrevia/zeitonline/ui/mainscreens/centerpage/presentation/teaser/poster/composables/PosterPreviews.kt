/*
 * Declares an internal marker annotation with no parameters, visible only inside this module.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

internal annotation class PosterPreviews
