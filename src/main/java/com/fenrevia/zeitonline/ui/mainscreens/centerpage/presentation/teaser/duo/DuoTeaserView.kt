/*
 * Fills two square teaser slots from a list of teaser states. The view inflates its binding into
 * itself. render shows both slots when the list is non-null, then goes through the list in order.
 * A square at index 0 goes to slot one and a square at any later index goes to slot two. An
 * article teaser hides both slots, and squares that come after it are still rendered but stay
 * hidden.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.duo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenrevia.zeitonline.databinding.DuoTeaserViewBinding
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.domain.model.TeaserViewState

class DuoTeaserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: DuoTeaserViewBinding =
        DuoTeaserViewBinding.inflate(LayoutInflater.from(context), this, true)
    fun render(duoTeaserViewState: List<TeaserViewState>?, parent: String) {
        // With a null list neither visibility nor content is touched, so the slots keep whatever
        // an earlier render left.
        if (duoTeaserViewState != null) {
            binding.squareTeaserOne.visibility = View.VISIBLE
            binding.squareTeaserTwo.visibility = View.VISIBLE
        }
        duoTeaserViewState?.forEachIndexed { index, teaserViewState ->
            when (teaserViewState) {
                is TeaserViewState.ArticleTeaserViewState -> {
                    // duo teasers - empty space left
                    binding.squareTeaserOne.visibility = View.GONE
                    binding.squareTeaserTwo.visibility = View.GONE
                }

                is TeaserViewState.SquareTeaserViewState -> {
                    // Example: for a list of three squares, index 0 fills slot one, then index 1
                    // and index 2 both render into slot two, so the last one wins.
                    if (index == 0) {
                        // case single square, it will only render the first one
                        binding.squareTeaserOne.render(teaserViewState, parent)
                    } else {
                        binding.squareTeaserTwo.render(teaserViewState, parent)
                    }
                }

                // Other teaser types have no slot in a duo.
                else -> Unit
            }

        }
    }

}
