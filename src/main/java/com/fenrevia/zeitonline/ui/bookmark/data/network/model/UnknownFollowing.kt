/*
 * Pairs a required uuid with an optional following-type string.
 */
package com.fenrevia.zeitonline.ui.bookmark.data.network.model

data class UnknownFollowing(val uuid: String, val followingType: String?)
