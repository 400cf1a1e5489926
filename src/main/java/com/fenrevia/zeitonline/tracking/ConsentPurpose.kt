/*
 * Plain data holder for one consent purpose: identifier, display name and slug.
 */
package com.fenrevia.zeitonline.tracking

data class ConsentPurpose(
    val id: String,
    val name: String,
    val slug: String
)
