/*
 * Pairs an optional image base URL with an optional fill colour string.
 */
package com.fenrevia.zeitonline.shared.web

data class Image(
    val baseUrl: String?,
    val fillColor: String?
)
