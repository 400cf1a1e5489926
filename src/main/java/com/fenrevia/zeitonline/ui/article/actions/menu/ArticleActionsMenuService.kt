/*
 * Persists which article actions are pinned in private shared preferences, storing only the set of
 * pinned id names. On first creation it seeds that set from initialActionsList. getActions
 * rebuilds the full list from initialActionsList, so the order and every field except pinned come
 * from that list. getPinnedActionIdsFlow lets callers observe the stored set as it changes.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenrevia.zeitonline.util.getPreferenceFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

private const val Key = "PinnedActionIdNames"

class ArticleActionsMenuService @Inject constructor(
    @ApplicationContext context: Context,
) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("ArticleActions", Context.MODE_PRIVATE)

    init {
        // A null set means nothing was ever saved; an empty set means the user unpinned everything
        // and is left untouched.
        if (sharedPreferences.getStringSet(Key, null) == null) {
            saveActions(initialActionsList)
        }
    }

    fun getActions(): List<ArticleAction> = toActions(loadActionIdNames())

    fun getPinnedActionIdsFlow(): Flow<Set<String>> =
        sharedPreferences.getPreferenceFlow<Set<String>>(Key, emptySet())
            .filterNotNull()

    fun saveActions(list: List<ArticleAction>) {
        sharedPreferences.edit {
            // Unpinned actions are not stored, so Bookmark and Share pinned give the set
            // {"Bookmark", "Share"}.
            val pinnedActionIds = list.filter { it.pinned }.map { it.id.name }
            putStringSet(Key, pinnedActionIds.toSet())
        }
    }

    private fun loadActionIdNames(): Set<ArticleActionId> =
        toActionIds(sharedPreferences.getStringSet(Key, emptySet()))

    private fun toActionIds(actionIdNames: Set<String>?): Set<ArticleActionId> {
        // valueOf throws if a stored name no longer matches an ArticleActionId.
        return actionIdNames?.map { ArticleActionId.valueOf(it) }?.toSet() ?: emptySet()
    }

    private fun toActions(actionIds: Set<ArticleActionId>): List<ArticleAction> {
        // Each action is pinned exactly when its id is in the stored set.
        return initialActionsList.map { action ->
            if (actionIds.contains(action.id)) action.copy(pinned = true) else action.copy(pinned = false)
        }
    }

}
