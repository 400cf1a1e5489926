/*
 * Integer codes for a screen transition: none, bottom or right.
 */
package com.fenrevia.zeitonline.util

class NavigationConstants {
    companion object {
        const val NO_ANIMATION = 0
        const val BOTTOM_IN_ANIMATION = 1
        const val RIGHT_IN_ANIMATION = 2
    }
}
