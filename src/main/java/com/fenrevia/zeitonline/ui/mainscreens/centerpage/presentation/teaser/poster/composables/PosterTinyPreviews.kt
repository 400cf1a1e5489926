/*
 * Declares a parameterless internal marker annotation, separate from PosterPreviews, usable only
 * within this module.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

internal annotation class PosterTinyPreviews
