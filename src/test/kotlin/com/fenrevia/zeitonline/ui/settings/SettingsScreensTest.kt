/*
 * Opens the theme, font size and debug screens of HomeActivity on a phone-sized screen and checks
 * what each choice changes elsewhere in the app. Screens are opened either by dispatching a
 * NavigationEvent through open() or by tapping through the menu and search. all() walks the
 * fragment tree at any depth, and shown() picks the one visible fragment of a type. Two @After
 * methods close the activity and put the night mode back, because that mode is global to
 * AppCompat. Several steps reach into private fields by reflection to do what a user or the system
 * would do.
 */
package com.fenrevia.zeitonline.ui.settings

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.fenrevia.zeitonline.closeHome
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import com.fenrevia.zeitonline.fontsettings.FontSizeSettingsFragment
import com.fenrevia.zeitonline.launchHome
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.shared.web.WebInterface
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.debug.ApiLevel
import com.fenrevia.zeitonline.ui.debug.DebugFragment
import com.fenrevia.zeitonline.ui.debug.DebugPrefs
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuFragment
import com.fenrevia.zeitonline.ui.search.SearchFragment
import com.fenrevia.zeitonline.ui.themesettings.ThemeSettingsFragment
import com.fenrevia.zeitonline.user.UserService
import com.google.android.material.slider.Slider
import contentapi.ContentApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    /**
     * Each test launches the activity itself, because the dark theme test must change the
     * activity's manifest info before the launch.
     */
    private lateinit var activity: HomeActivity

    /**
     * The default night mode is static in AppCompatDelegate, so a dark choice would otherwise
     * carry over into later tests.
     */
    @After fun systemTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /**
     * Recurses into each fragment's child manager, so fragments at any depth are found.
     */
    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> shown(): T = all().filterIsInstance<T>().singleOrNull { it.isVisible }
        ?: throw AssertionError("no single ${T::class.simpleName} shown in ${all().map { "${it.javaClass.simpleName}:${it.tag}:${it.isVisible}" }}")

    /**
     * Sends the event through the app's dispatcher, as a screen or a link would, then settles so
     * the new screen is added before the assertions run.
     */
    private fun open(event: NavigationEvent) {
        NavigationEventListener.dispatch(event)
        settle()
    }

    @After fun close() = closeHome()

    @Test fun darkThemeChoiceSetsTheNightModeAndSurvivesARestart() {
        // A new night mode goes to every activity AppCompat keeps; those of earlier tests in this sandbox were never
        // destroyed, and Robolectric fails to recreate them. This test's activity takes the uiMode change in place.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<*>).clear()
        val app = ZeitApplication.instance
        // The info must be changed before launchHome(), because the activity is built from what
        // the package manager holds at launch.
        val info = app.packageManager.getActivityInfo(ComponentName(app, HomeActivity::class.java), 0)
        info.configChanges = info.configChanges or ActivityInfo.CONFIG_UI_MODE
        shadowOf(app.packageManager).addOrUpdateActivity(info)
        activity = launchHome()

        open(NavigationEvent.OpenThemeSettings)
        shown<ThemeSettingsFragment>().requireView().findViewById<View>(R.id.darkButton).performClick()
        settle()
        // The dark button sets the global default, and the activity's own configuration then
        // carries the night bit under UI_MODE_NIGHT_MASK.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)

        // The mode is reset first, so the check after onCreate() reads the stored choice and not
        // the value left over from the tap.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        ZeitApplication.instance.onCreate() // the process starts again with the stored choice
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test fun aStackedScreenHidesThePageBeneath() {
        activity = launchHome()
        open(NavigationEvent.OpenThemeSettings)
        // An alpha of 255 means the background is fully opaque, so the page beneath cannot show
        // through.
        assertEquals(255, (shown<ThemeSettingsFragment>().requireView().background as ColorDrawable).alpha)
    }

    @Test fun chosenFontSizeReachesTheArticlePage() {
        activity = launchHome()
        open(NavigationEvent.OpenFontSizeSettings)
        val slider = shown<FontSizeSettingsFragment>().requireView().findViewById<Slider>(R.id.fontSizeSlider)
        // Setting value fires no touch callbacks; the listeners below receive onStopTrackingTouch
        // as if the finger had been lifted.
        slider.value = 80f
        // the user lets go of the slider
        val listeners = Slider::class.java.superclass.getDeclaredField("touchListeners").apply { isAccessible = true }
        (listeners.get(slider) as List<*>).forEach { (it as Slider.OnSliderTouchListener).onStopTrackingTouch(slider) }

        // The article is opened after the choice, so the page has to pick up the chosen size once
        // it is ready.
        open(NavigationEvent.OpenArticle(url = ContentApiServer.start().baseUrl() + "article/wahlrecht-reform"))
        val webView = shown<ArticleFragment>().requireView().findViewById<WebView>(R.id.articleWebView)
        // the page reports it is ready
        (shadowOf(webView).getJavascriptInterface("appInterface") as WebInterface)
            .handlePageEvent("""{"type":"readystatechange","readyState":"interactive"}""")
        settle()
        // The size reaches the page through JavaScript after the ready event; the slider value 80f
        // is formatted as 80.0.
        assertEquals("window.Zeit.setFontSize(80.0)", shadowOf(webView).lastEvaluatedJavascript)
    }

    @Test fun debugTermInTheSearchOpensTheDebugScreenWhichSwitchesTheApiLevel() {
        activity = launchHome()
        // The debug screen is reached as a user would reach it, by typing a term into the menu's
        // search field.
        activity.supportFragmentManager.findFragmentByTag("start")!!.requireView().findViewById<View>(R.id.drawerButton).performClick()
        settle()
        shown<MenuFragment>().requireView().findViewById<View>(R.id.searchLayout).performClick()
        settle()
        val field = shown<SearchFragment>().requireView().findViewById<EditText>(R.id.searchView)
        // The debug term is submitted as a search, and the screen that opens is expected to be
        // DebugFragment instead of results.
        field.setText("zondebug")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle()

        // Before the switch, the stored level reads LIVE.
        assertEquals(ApiLevel.LIVE, DebugPrefs.getApiLevel(activity))
        shown<DebugFragment>().requireView().findViewById<View>(R.id.staggingChip).performClick()
        // This is read without settle(), so the chip changes the stored level within the click
        // itself.
        assertEquals(ApiLevel.STAGING, DebugPrefs.getApiLevel(activity))
        // the app's logins go to the staging accounts from now on
        assertEquals(UserService.LOGIN_PATH_STAGING, ZeitApplication.instance.userService.getLoginUrl())
    }
}
