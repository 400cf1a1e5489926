/*
 * Returns the ArticleActionsMenuViewModel scoped to the current composition's ViewModelStoreOwner,
 * or null when no owner is provided, so callers must handle its absence.
 */
package com.fenrevia.zeitonline.ui.article.actions.menu

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun articleActionsViewModel(): ArticleActionsMenuViewModel? {
    // No key or factory is passed, and the owner's default creation extras are supplied when it
    // offers them; otherwise empty extras are used.
    return LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
        viewModel(
            ArticleActionsMenuViewModel::class,
            viewModelStoreOwner,
            null,
            null,
            if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                viewModelStoreOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )
    }
}
