/*
 * Renders the footer row of a menu. It reads the installed version name from the package manager.
 * It shows the logout link only while UserService reports a logged-in user. A tap on that link
 * dispatches HomeEvent.Logout to HomeEventListener and plays the click sound.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fenrevia.zeitonline.databinding.MenuFooterViewBinding
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.HomeEventListener
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.HomeEvent
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

/**
 * Last row of a menu: the app version and, for logged-in users, the logout link.
 */
@AndroidEntryPoint(FrameLayout::class)
class MenuFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_MenuFooterView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var userService: UserService

    private val binding = MenuFooterViewBinding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("UNUSED_PARAMETER")
    fun render(footer: MenuItem.Footer) {
        // getPackageInfo throws when the package cannot be found; the error is logged and the
        // version text becomes null, so the row shows no version.
        binding.menuFooterVersion.text = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            Timber.e(e)
            null
        }

        // Visibility is worked out again on every render, so rendering after a login or logout
        // updates the link. setOnClickListener replaces the earlier listener, so repeated renders
        // never stack dispatches.
        binding.logoutTextView.visibility = if (userService.isLoggedIn()) View.VISIBLE else View.GONE
        binding.logoutTextView.setOnClickListener {
            HomeEventListener.dispatch(HomeEvent.Logout)
            it.makeSound()
        }
    }
}
