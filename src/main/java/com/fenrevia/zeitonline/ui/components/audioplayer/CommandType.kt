/*
 * Lists the commands sent through the audio player view model's message channel.
 */
package com.fenrevia.zeitonline.ui.components.audioplayer

enum class CommandType {
    OpenQueue
}
