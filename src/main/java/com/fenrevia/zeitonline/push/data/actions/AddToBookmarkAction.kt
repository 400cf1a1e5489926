/*
 * Airship push action that adds an article id, taken from the action's string value, to a JSON
 * list of pending bookmark ids in private shared preferences. It then tells the current activity
 * which article was added and how many ids are now pending.
 */
package com.fenrevia.zeitonline.push.data.actions

import android.content.Context
import com.google.gson.Gson
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.util.Util
import com.urbanairship.actions.Action
import com.urbanairship.actions.ActionArguments
import com.urbanairship.actions.ActionResult
import timber.log.Timber

class AddToBookmarkAction : Action() {

    override fun perform(arguments: ActionArguments): ActionResult {
        Timber.tag("AddToBookmarkAction")
            .i("Action is performing!")

        // When the value holds no string, nothing is stored and no activity is notified, but the
        // value is still returned as the result.
        val itemId = arguments.value.string

        if (itemId != null) {
            with(ZeitApplication.instance.applicationContext) {
                val bookmarkPushPrefs =
                    getSharedPreferences(
                        "bookmarkPushSharedPrefs",
                        Context.MODE_PRIVATE
                    )

                val tempBookmarkIds =
                    Util.getTempBookmarksIdsFromPush(bookmarkPushPrefs)

                // Ids stay unique, so a repeated push for the same article leaves the list
                // unchanged, although the list is still written back and the activity still
                // notified.
                if (!tempBookmarkIds.contains(itemId)) {
                    tempBookmarkIds.add(itemId)
                }

                val bookmarkPushEditor =
                    bookmarkPushPrefs.edit()

                bookmarkPushEditor.putString(
                    "bookmarkPushIds",
                    Gson().toJson(tempBookmarkIds)
                )
                // apply() writes in the background; the size passed below comes from the in-memory
                // list, which already includes the new id.
                bookmarkPushEditor.apply()

                // bookMarksFromPush is the total number of pending ids, for example 3 after pushes
                // for three different articles.
                if (ZeitApplication.instance.getCurrentActivity() != null) {
                    (ZeitApplication.instance.getCurrentActivity() as HomeActivity).handleBookmarkEvent(
                        articleId = itemId,
                        bookMarksFromPush = tempBookmarkIds.size
                    )
                }
            }
        }

        return ActionResult.newResult(arguments.value)
    }

    override fun acceptsArguments(arguments: ActionArguments): Boolean {
        // Every argument is accepted; a missing id is handled inside perform.
        return true
    }
}
