/*
 * Fills the user menu's header from the remote Config and the user's state. render reads the login
 * state once and picks a ConfigUserMenuHeader through selectHeader. It then shows or hides the
 * three texts through setTextOrHide. It binds the header's first two buttons through bindButton.
 * The clicks go out as NavigationEvents to NavigationEventListener, tagged with the "user-menu"
 * type, and each click plays the click sound.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu.listitems

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.fenrevia.zeitonline.databinding.MenuHeaderViewBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.shared.extensions.makeSound
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigButton
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.ConfigUserMenuHeader
import com.fenrevia.zeitonline.user.UserService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Top row of the user menu: intro, explainer and subscription info of the config header that fits
 * the user's state, a link to the account page for logged-in users and up to two config buttons.
 */
@AndroidEntryPoint(FrameLayout::class)
class MenuHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Hilt_MenuHeaderView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Built at compile time from the live base url of UserService plus a trailing slash; the
         * account-page click opens it.
         */
        const val myProfileUrl = UserService.MEINE_ZEIT_BASE_URL_LIVE + "/"
    }

    @Inject
    lateinit var userService: UserService

    private val binding = MenuHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun render(config: Config?) {
        // Read once per render, so the chosen header, the account link and the login button all
        // follow the same state.
        val loggedIn = userService.isLoggedIn()
        // A null config gives a null header: then all three texts are hidden and both buttons are
        // gone.
        val header = config?.let { selectHeader(it, loggedIn) }

        binding.introText.setTextOrHide(header?.intro)
        binding.explainer.setTextOrHide(header?.explainer)
        binding.subscriptionInfo.setTextOrHide(header?.subscriptionInfo)

        binding.userNameAndLinkContainer.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.userNameAndLinkContainer.setOnClickListener {
            NavigationEventListener.dispatch(NavigationEvent.OpenWebsite(url = myProfileUrl, menuType = "user-menu"))
            it.makeSound()
        }

        // Only the first two buttons are used, by position; with one button the test-subscription
        // button is hidden, and any further buttons are ignored.
        val buttons = header?.buttons.orEmpty()
        // Only a logged-out user's first button opens the login. In every other case a button
        // opens its url as a website.
        bindButton(binding.loginButton, buttons.getOrNull(0), isLogin = !loggedIn)
        bindButton(binding.testSubscriptionButton, buttons.getOrNull(1), isLogin = false)
    }

    /**
     * Logged-out users get the promotion header. Logged-in users get the first header whose
     * entitlements they hold; anonymous (in-app purchase) users without one get the anonymous
     * header.
     */
    private fun selectHeader(config: Config, loggedIn: Boolean): ConfigUserMenuHeader? {
        // The promotion header may itself be null, which hides the texts and buttons as above.
        if (!loggedIn) return config.userMenuPromotion
        val entitlements = userService.getUserEntitlements()
        // The order of userMenuHeaders decides. For example, entitlements {"abo"} with headers
        // [A{"zplus"}, B{"abo"}, C{"abo"}] select B. A header with null entitlements never
        // matches. If nothing matches and the user is not anonymous, the result is null.
        return config.userMenuHeaders.firstOrNull { header ->
            header.entitlements.orEmpty().any { it in entitlements }
        } ?: if (userService.isAnonymous()) config.anonymousIAPMenuHeader else null
    }

    private fun bindButton(button: Button, configButton: ConfigButton?, isLogin: Boolean) {
        if (configButton == null) {
            button.visibility = View.GONE
            return
        }
        button.visibility = View.VISIBLE
        button.text = configButton.label
        button.setOnClickListener {
            // The url used is the android one of the config button's urls, read at click time from
            // the captured button.
            val url = configButton.url.android
            val event = if (isLogin) {
                NavigationEvent.OpenLogin(url = url)
            } else {
                NavigationEvent.OpenWebsite(url = url, menuType = "user-menu")
            }
            NavigationEventListener.dispatch(event)
            it.makeSound()
        }
    }

    /**
     * The text is set even when the view is hidden. A blank value such as "  " hides the view just
     * like null.
     */
    private fun TextView.setTextOrHide(value: String?) {
        text = value
        visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
