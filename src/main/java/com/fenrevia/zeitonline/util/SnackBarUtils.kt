/*
 * Builds custom top-anchored snackbars and keeps them in a shared map keyed by the host view's
 * hashCode, so later calls can find them again. showBookmarkSnackbarMsg picks the bookmark text,
 * action label and icon, then delegates to showDropSnackBar, which inflates the layout, positions
 * it and registers it in the map. Action clicks, swipe-ups and dismiss callbacks all end in
 * disableAndRemoveSnackbar. disableSnackbar, enableSnackbar and getSnackbarById work only on
 * entries that are still in the map.
 */
package com.fenrevia.zeitonline.util

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.lib.snackbar.SwipeUpTouchListener
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.shared.extensions.setTopMargin
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import timber.log.Timber

class SnackBarUtils {
    companion object {
        /**
         * One entry per host view: a second snackbar shown on the same view replaces the first
         * entry, so the first can no longer be reached by id.
         */
        private val activeSnackBars = mutableMapOf<Int, Snackbar>()
        fun showDropSnackBar(
            type: SnackBarType,
            view: View,
            context: Context,
            text: String,
            actionText: String? = null,
            @DrawableRes drawable: Int, action: () -> Unit = {},
            onDismissed: () -> Unit = {},
            edgePadding: Boolean?
        ) {
            // Callers must pass this same view.hashCode() to disable, enable or look up this
            // snackbar.
            val key = view.hashCode()
            // Dispatched on every call, before any layout work.
            TrackingEventListener.dispatch(TrackingEvent.SnackbarEvent(actionText, text, "merkliste"))

            val inflater = LayoutInflater.from(context)
            // Inflated with a null parent, so the root's layout attributes apply only once it is
            // added at index 0 below.
            val customView = inflater.inflate(R.layout.article_drop_snackbar_layout, null)
            val textView = customView.findViewById<TextView>(R.id.snackbar_text)
            textView.text = text

            val actionView = customView.findViewById<TextView>(R.id.snackbar_action)
            if (actionText != null) {
                actionView.text = actionText
                actionView.visibility = View.VISIBLE
            } else {
                actionView.visibility = View.GONE
            }

            val iconView = customView.findViewById<ImageView>(R.id.snackbar_icon)
            // A value of 0 means no icon, because 0 is never a valid resource id.
            if (drawable != 0) {
                iconView.setImageResource(drawable)
                iconView.visibility = View.VISIBLE
            } else {
                iconView.visibility = View.GONE
            }

            // Refresh snackbars stay until dismissed explicitly; every other type times out as
            // LENGTH_SHORT. The text is empty because the inflated view carries the content.
            val snackbar = view.let {
                Snackbar.make(
                    it,
                    "",
                    if (type === SnackBarType.Refresh) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT
                )
            }

            val snackbarLayoutView = snackbar.view as ViewGroup

            // Runs on each inset dispatch and recomputes the margin. For example, with a 16px
            // dimen and a 72px system-bar top inset, the margin is 88px when edgePadding is true
            // and 16px when it is false or null.
            ViewCompat.setOnApplyWindowInsetsListener(
                snackbarLayoutView,
            ) { _, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                snackbarLayoutView.setTopMargin(
                    view.resources.getDimensionPixelSize(R.dimen.snackbarTopMargin) + (if (edgePadding == true) systemInsets.top else 0)
                )
                insets
            }
            // Clears the default snackbar padding so the custom view sets the spacing.
            snackbarLayoutView.setPadding(0, 0, 0, 0)
            val layoutParams = snackbarLayoutView.layoutParams
            // The snackbar is pinned to the top centre rather than the bottom.
            setGravityTop(layoutParams)
            // Index 0 puts the custom view ahead of the snackbar's built-in content.
            snackbarLayoutView.addView(customView, 0)
            // The entry is removed before action() runs, so the action cannot find this snackbar
            // by id.
            actionView.setOnClickListener {
                disableAndRemoveSnackbar(key)
                it.makeSound()
                action()
            }

            activeSnackBars[key] = snackbar

            // Swiping up dismisses the snackbar through the same removal path as the action.
            snackbar.view.setOnTouchListener(SwipeUpTouchListener {
                disableAndRemoveSnackbar(key)
            })

            // Any dismissal, including a timeout, drops the map entry while it still holds this
            // snackbar. A second removal is harmless because a missing key is ignored.
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    onDismissed()
                    if (activeSnackBars[key] === transientBottomBar) {
                        disableAndRemoveSnackbar(key)
                    }
                }
            })
            snackbar.show()
        }


        fun showBookmarkSnackbarMsg(
            currentView: View?,
            context: Context,
            bookmarked: Boolean,
            action: () -> Unit = {},
            edgeToEdgePadding: Boolean? = true
        ) {
            // A null view does nothing. A detached view is logged and skipped.
            currentView?.run {
                if (!currentView.isAttachedToWindow) {
                    Timber.tag("SnackBarUtils")
                        .e("Cannot show Snackbar, currentView is not attached to a window.")
                    return
                }
                val text = if (bookmarked) {
                    context.resources.getString(R.string.bookmark_added)
                } else {
                    context.resources.getString(R.string.bookmark_removed)
                }

                // Adding a bookmark offers to open the bookmarks; removing one offers undo. The
                // same action lambda runs in both cases.
                val actionText = context.resources.getString(
                    if (bookmarked) R.string.snack_bar_action_open_bookmarks else R.string.snack_bar_action_undo
                )
                val drawable = if (bookmarked) R.drawable.zon_bookmark_filled else R.drawable.zon_bookmark
                showDropSnackBar(
                    SnackBarType.Bookmark,
                    view = this,
                    context = context,
                    text = text, drawable = drawable,
                    actionText = actionText,
                    action = action,
                    edgePadding = edgeToEdgePadding
                )
            }
        }

        /**
         * Works as a no-op for a null or unknown id.
         */
        fun disableAndRemoveSnackbar(id: Int?) {
            disableSnackbar(id)
            activeSnackBars.remove(id)
        }


        /**
         * Dismisses the snackbar but keeps its map entry, so enableSnackbar can show it again
         * under the same id.
         */
        fun disableSnackbar(id: Int?) {
            val snackbar = activeSnackBars[id]
            snackbar?.dismiss()
            snackbar?.view?.run {
                makeSound()
            }
        }

        /**
         * Shows the snackbar again only while its entry is still in the map.
         */
        fun enableSnackbar(id: Int?) {
            val snackbar = activeSnackBars[id]
            snackbar?.show()
        }

        fun getSnackbarById(id: Int?): Snackbar? {
            return activeSnackBars[id]
        }

        // The concrete LayoutParams subclass is not known here, so its gravity field is set reflectively.
        private fun setGravityTop(params: ViewGroup.LayoutParams) {
            try {
                val gravityField = params.javaClass.getField("gravity")
                // If the params class has no public gravity field, the exception is printed and
                // gravity stays unchanged.
                gravityField?.setInt(params, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun showCopyToClipboardSnackbar(rootView: View, message: String) {
            // Shows for 2500 ms. It is never added to the map, so the id-based methods cannot
            // reach it.
            Snackbar.make(rootView, message, 2500).show()
        }
    }
}
