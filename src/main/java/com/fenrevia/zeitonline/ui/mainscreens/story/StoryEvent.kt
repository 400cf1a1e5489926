/*
 * Story screen events: load stories from a source, or bookmark one by id.
 */
package com.fenrevia.zeitonline.ui.mainscreens.story

sealed class StoryEvent {

    data class GetStories(val source: String) : StoryEvent()

    data class BookmarkEvent(val id: String) : StoryEvent()
}
