/*
 * Lists five fixed values; ordinal() and values() follow the declared order.
 */
package com.fenrevia.zeitonline.shared

enum class Parent{
    MENU, CAROUSEL, CP_PLAYLIST, CENTER_PAGE, DEEPLINK
}
