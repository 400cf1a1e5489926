/*
 * Writes an optional subline into a TextView. A null subline hides the view. When the subline
 * carries comment info, part of the text is underlined and a tap opens the comment link. Otherwise
 * the text stays plain and any earlier click handler is removed, so a reused view stops
 * navigating.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.shared

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.CommentInfo
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.Subline
import javax.inject.Inject

class SublineRenderer @Inject constructor() {

    fun render(
        subline: Subline?,
        textView: TextView
    ) {
        if (subline == null) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        if (subline.commentInfo != null) {
            renderSublineWithCommentLink(subline.text, subline.commentInfo, textView)
        } else {
            // Clearing the listener here and setting isClickable to false undoes the state left by
            // a previous comment-link render of the same TextView.
            textView.setOnClickListener(null)
            textView.isClickable = false
            textView.text = subline.text
        }
    }

    private fun renderSublineWithCommentLink(
        sublineText: String,
        commentInfo: CommentInfo,
        textView: TextView
    ) {
        // range.first and range.last are used as the span's start and end offsets. Both must lie
        // within sublineText, or setSpan throws.
        val sublineTextWithCommentLink = SpannableString(sublineText)
        sublineTextWithCommentLink.setSpan(
            UnderlineSpan(),
            commentInfo.range.first,
            commentInfo.range.last,
            0
        )
        // The listener goes on the whole TextView, so a tap anywhere in the subline opens
        // commentInfo.link, not only a tap on the underlined part.
        textView.setOnClickListener {
            NavigationEventListener.dispatch(
                NavigationEvent.OpenArticle(commentInfo.link)
            )
        }
        textView.text = sublineTextWithCommentLink
    }
}
