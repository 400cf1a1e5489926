/*
 * Scales dp to pixels by system density: 8f.dp at density 2 gives 16f.
 */
package com.fenrevia.zeitonline.shared.extensions

import android.content.res.Resources

val Float.dp
    get() = this * Resources.getSystem().displayMetrics.density
