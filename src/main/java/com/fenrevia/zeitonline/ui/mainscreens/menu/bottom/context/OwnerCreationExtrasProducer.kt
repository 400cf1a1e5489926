/*
 * Supplies creation extras: the caller's producer is used if it is given. Otherwise the owner is
 * resolved and its default extras are used, or empty extras if it has no default factory. The
 * owner is only resolved on that fallback path.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerCreationExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: run {
      val owner = ownerDelegate.value
      return@run if (owner is HasDefaultViewModelProviderFactory)
          owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
  }
}
