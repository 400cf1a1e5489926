package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase

import com.fenrevia.zeitonline.user.UserService
import javax.inject.Inject

class Login @Inject constructor(
    private val userService: UserService
) {
    /**
     * Suspends until the login cookie exists, then reloads the user data. Cancel the calling
     * coroutine to give up waiting.
     */
    suspend fun execute() {
        userService.login()
    }
}
