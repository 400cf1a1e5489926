/*
 * Orders filled teasers newest first by comparing their createdAt values with the arguments
 * swapped.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser

import com.fenrevia.zeitonline.shared.model.Teaser

class CreatedAtDescendingComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Teaser.Filled).createdAt, (a as Teaser.Filled).createdAt)
    }
}
