/*
 * Enumerates the mutually exclusive phases of the episodes content: first load, re-sort load,
 * error and loaded list.
 */
package com.fenrevia.zeitonline.ui.podcastepisodes.presentation

internal sealed class EpisodesContentState {
    data object InitialLoading : EpisodesContentState()
    data object SortLoading : EpisodesContentState()
    data object Error : EpisodesContentState()
    data object List : EpisodesContentState()
}
