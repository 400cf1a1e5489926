package com.fenrevia.zeitonline

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import contentapi.ContentApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ZeitApplicationTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    private val app get() = RuntimeEnvironment.getApplication() as ZeitApplication

    @Test fun startInjectsFieldsAndAppliesTheStoredThemeMode() {
        assertSame(app, ZeitApplication.instance)
        // Hilt filled the fields; lateinit reads throw when a field was left unset
        listOf(app.userService, app.abTestHelper, app.updateDetector, app.silentPushHelper, app.trackingService,
            app.appUsageCounter)
        // WorkManager is configured with Hilt's worker factory
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)

        // the theme preferences are the "theme-mode-settings" file that the theme settings screen writes
        app.getSharedPreferences("theme-mode-settings", Context.MODE_PRIVATE).edit()
            .putBoolean("is-default", false).putString("theme-mode", "dark").commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        app.themePreferences.edit().putBoolean("is-default", true).commit()
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
