/*
 * Dagger module that binds the BookmarkRepository interface to RealBookmarkRepository, so anything
 * that injects the interface receives the instance Dagger builds for the real class.
 */
package com.fenrevia.zeitonline.ui.bookmark.config

import com.fenrevia.zeitonline.ui.bookmark.data.BookmarkRepository
import com.fenrevia.zeitonline.ui.bookmark.data.RealBookmarkRepository
import dagger.Module
import dagger.Provides

@Module
object BookmarkModule {

    @JvmStatic
    @Provides
    fun provideBookmarkRepository(realBookmarkRepository: RealBookmarkRepository): BookmarkRepository = realBookmarkRepository
}
