/*
 * Three named anchor positions for a drag: Start, Center and End.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer.view.playlist.teaser

enum class DragAnchors {
    Start,
    Center,
    End
}
