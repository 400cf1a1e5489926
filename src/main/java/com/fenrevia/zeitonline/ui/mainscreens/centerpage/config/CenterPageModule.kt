/*
 * Provides the CenterPageRepository that Hilt injects for the center page. It reads the debug API
 * level from preferences each time the binding is provided, then returns the repository chosen for
 * that level.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.config

import android.content.Context
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.CenterPageRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.FakeCenterPageRepository
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.data.repository.RealCenterPageRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
internal object CenterPageModule {

    // Every API level is served by the real repository.
    @Provides
    @JvmStatic
    fun provideResortRepository(
        realCenterPageRepository: RealCenterPageRepository,
        fakeCenterPageRepository: FakeCenterPageRepository,
        @ApplicationContext context: Context,
    ): CenterPageRepository {
        // This when has no else branch, so it must list every ApiLevel; adding a new level breaks
        // the build until a branch is added here.
        return when (DebugPrefs.getApiLevel(context)) {
            ApiLevel.LIVE -> realCenterPageRepository
            ApiLevel.STAGING -> realCenterPageRepository
            ApiLevel.OFFLINE -> realCenterPageRepository
        }
    }
}
