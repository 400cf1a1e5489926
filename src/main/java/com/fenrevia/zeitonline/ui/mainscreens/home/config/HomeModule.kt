/*
 * Picks the home-tabs repository from the API level in debug preferences: live and staging get the
 * network-backed one, offline gets the fake one.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.config

import android.content.Context
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.FakeTabsRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.HomeTabsRepository
import com.fenrevia.zeitonline.ui.mainscreens.home.data.repository.RealHomeTabsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.jvm.JvmStatic

@Module
object HomeModule {
    /**
     * Dagger builds both repositories before this runs, because both are parameters. It has no
     * scope annotation, so the preference is read again on every provision.
     */
    @Provides
    @JvmStatic
    fun provideHomeTabsRepository(
        realHomeTabsRepository: RealHomeTabsRepository,
        fakeTabsRepository: FakeTabsRepository,
        @ApplicationContext context: Context
    ): HomeTabsRepository = when(DebugPrefs.getApiLevel(context)) {
        ApiLevel.LIVE, ApiLevel.STAGING -> realHomeTabsRepository
        ApiLevel.OFFLINE -> fakeTabsRepository
    }
}
