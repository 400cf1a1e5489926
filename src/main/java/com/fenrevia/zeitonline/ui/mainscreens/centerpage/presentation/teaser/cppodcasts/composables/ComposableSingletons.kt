/*
 * Holds three fixed composable lambdas, each rendering CpAuthorRow with a hard-coded author view
 * state and an empty click handler, so author rows can be shown without live data. Nothing is
 * shared between them, and each builds its own state when invoked.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cppodcasts.composables

import androidx.compose.runtime.Composable
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

/**
 * Sample author rows rendered with [CpAuthorRow].
 */
object CpAuthorRowSamples {

    /**
     * Gives all five constructor arguments as non-null strings, the fully populated case.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CpAuthorRow(
            TeaserViewState.CpPodcastAuthorViewState(
                "Max Beispiel",
                "Podcast-Redakteur, DIE ZEIT",
                "https://img.news.example/gesellschaft/2024-06/max-beispiel-autorenportrait-2024",
                "F9F9F9",
                "https://www.news.example/autoren/B/Max_Beispiel/index"
            ),
            {},
        )
    }

    /**
     * Passes null as the third and fourth arguments, covering a row where those optional values
     * are absent.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        CpAuthorRow(
            TeaserViewState.CpPodcastAuthorViewState(
                "Erika Mustermann",
                "Redakteurin und Moderatorin im Podcastressort",
                null,
                null,
                "https://www.news.example/autoren/M/Erika_Mustermann/index"
            ),
            {},
        )
    }

    /**
     * Uses exactly the same arguments as lambda-1, so it renders an identical row.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        CpAuthorRow(
            TeaserViewState.CpPodcastAuthorViewState(
                "Max Beispiel",
                "Podcast-Redakteur, DIE ZEIT",
                "https://img.news.example/gesellschaft/2024-06/max-beispiel-autorenportrait-2024",
                "F9F9F9",
                "https://www.news.example/autoren/B/Max_Beispiel/index"
            ),
            {},
        )
    }
}
