package com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.teaser

/**
 * This cap is file-private, so no other file can read it.
 */
private const val MAX_AUTHORS_IN_MODERATION = 5
