package com.fenrevia.zeitonline.ui.mainscreens.home.domain.usecase

import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.user.UserService
import javax.inject.Inject

class Logout @Inject constructor(
    private val userService: UserService,
    private val bookmarkRepository: BookmarkRepository,
    private val pushRepository: PushRepository
) {
    /**
     * Drops the user's followings push tags and bookmarks on the device, then logs out. The user
     * data itself is cleared once the logout page has loaded (see UserService.logout).
     */
    fun execute() {
        pushRepository.deleteAllNotificationUuids()
        bookmarkRepository.clearBookmarks()
        userService.logout()
    }
}
