/*
 * Makes the content menu's search row clickable. render installs the tap handler, which first
 * reports a content-menu "search" click to TrackingEventListener. It then dispatches
 * NavigationEvent.OpenSearch and plays the click sound.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenrevia.zeitonline.databinding.MenuSearchViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.tracking.TrackingEvent
import com.fenrevia.zeitonline.tracking.TrackingEventListener
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The search row of the content menu; a tap opens the search.
 */
@AndroidEntryPoint(FrameLayout::class)
class MenuItemSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_MenuItemSearchView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var userService: UserService

    private val binding = MenuSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The row reacts to taps only after render has run. Calling render again replaces the listener
     * instead of adding one.
     */
    fun render() {
        binding.searchLayout.setOnClickListener {
            TrackingEventListener.dispatch(TrackingEvent.MenuClick("content-menu", "search", "click"))
            NavigationEventListener.dispatch(NavigationEvent.OpenSearch)
            it.makeSound()
        }
    }
}
