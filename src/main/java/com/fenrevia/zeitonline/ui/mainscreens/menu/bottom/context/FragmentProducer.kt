/*
 * Wraps a fragment as a function that always returns that same fragment.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.bottom.context

import androidx.fragment.app.Fragment

internal class FragmentProducer(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
