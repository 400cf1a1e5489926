/*
 * Three-way choice between SHARE, MORE and NONE for the last action view.
 */
package com.fenrevia.zeitonline.compose

enum class TeaserModalLastActionViewType {
    SHARE, MORE, NONE
}
