package com.fenrevia.zeitonline.ui.article.actions

import androidx.fragment.app.Fragment
import com.fenrevia.zeitonline.R

/**
 * The activity's article action bar (R.id.articleActions in the home activity layout), which the
 * screen on top drives. Throws if the fragment is not attached to that activity.
 */
fun findArticleActionsView(fragment: Fragment): ArticleActionsXmlWrapper =
    fragment.requireActivity().findViewById(R.id.articleActions)
