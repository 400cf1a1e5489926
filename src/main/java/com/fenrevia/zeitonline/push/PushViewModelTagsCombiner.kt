/*
 * Returns the union of the Airship tags and the custom tags, so a tag present in both sets appears
 * only once.
 */
package com.fenrevia.zeitonline.push

private class PushViewModelTagsCombiner {
    suspend operator fun invoke(
        airshipTags: Set<String>,
        customTags: Set<String>
    ): Set<String> = airshipTags + customTags
}
