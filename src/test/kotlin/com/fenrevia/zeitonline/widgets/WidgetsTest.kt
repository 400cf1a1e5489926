/*
 * Checks the four home screen widgets and the widget settings screen through Robolectric's
 * AppWidgetManager shadow. place() installs a provider, binds an id and sends the enabled
 * broadcast, and shows() then polls the widget's view until a text appears. tap() clicks an
 * element and returns the intent it started, and opensArticle() follows that intent into
 * HomeActivity, through Glance's trampoline activity when needed. Each test gets a fresh
 * WorkManager and a validated Wi-Fi connection, and the front page response is put back after
 * every test.
 */
package com.fenrevia.zeitonline.widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import com.fenrevia.zeitonline.clickComposeText
import com.fenrevia.zeitonline.connectValidatedWifi
import com.fenrevia.zeitonline.freshWorkManager
import com.fenrevia.zeitonline.settle
import com.fenrevia.zeitonline.ui.article.ArticleFragment
import com.fenrevia.zeitonline.ui.mainscreens.home.presentation.HomeActivity
import com.fenrevia.zeitonline.visibleTexts
import com.fenrevia.zeitonline.widgets.audio.AudioWidget
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWidget
import com.fenrevia.zeitonline.widgets.headlines.HeadlinesWidgetStateDefinition
import com.fenrevia.zeitonline.widgets.mostread.MostReadWidget
import com.fenrevia.zeitonline.widgets.recommended.RecommendedNewsWidget
import contentapi.ContentApiServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    companion object {
        @JvmStatic @BeforeClass fun startContentApi() { ContentApiServer.start() }
    }

    /**
     * Both are read on each use, so they follow the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = AppWidgetManager.getInstance(app)

    @Before fun setUp() {
        freshWorkManager()
        connectValidatedWifi()
    }

    /**
     * The headlines test changes the cp/index response; null puts the usual one back so later
     * tests see the normal front page.
     */
    @After fun restoreStandIn() = ContentApiServer.start().change("cp/index", null)

    /**
     * The launcher places the widget (its provider installed, the id bound) and the system tells the receiver that it is
     * enabled: an explicit intent whose action no receiver filters for (Robolectric hands an APPWIDGET_UPDATE to every
     * receiver whose filter takes it, the old headline widget's too).
     */
    private fun place(receiver: Class<*>, id: Int, text: String): View {
        val component = ComponentName(app, receiver)
        shadowOf(widgets).addInstalledProvider(AppWidgetProviderInfo().apply { provider = component })
        // each update applied in a launcher's host view (reapplied on its own, a list refuses its new items)
        shadowOf(widgets).setAlwaysRecreateViewsDuringUpdate(true)
        shadowOf(widgets).bindAppWidgetId(id, component)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(component))
        return shows(id, text)
    }

    /** The widget's view, laid out as the launcher's host lays it out, once it shows text (waits up to 40 s). */
    private fun shows(id: Int, text: String): View {
        // Polls up to 40 times with 1000 ms of settling each. The view is fetched again every
        // round because each update recreates it.
        repeat(40) {
            settle(1000)
            shadowOf(widgets).getViewFor(id)?.let { view ->
                view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY))
                // The view is measured at exactly 1080 by 1080 px and laid out at that size before
                // its texts are read.
                view.layout(0, 0, 1080, 1080)
                if (text in texts(view)) return view
            }
        }
        // After 40 rounds the message shows the texts of the last view, or null if no view was
        // ever created.
        throw AssertionError("widget $id doesn't show '$text': ${shadowOf(widgets).getViewFor(id)?.let { texts(it) }}")
    }

    /**
     * Collects texts depth first in child order; views that are neither a TextView nor a ViewGroup
     * add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first view whose text or content description equals label
     * exactly, so icon buttons can be found by their description.
     */
    private fun View.find(label: String): View? =
        if ((this as? TextView)?.text?.toString() == label || contentDescription == label) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(label) } }

    /** Taps the widget's element that shows label (text or description) as the launcher does; returns what it started. */
    private fun tap(widget: View, label: String): Intent? {
        var v = widget.find(label) ?: throw AssertionError("no '$label' in ${texts(widget)}")
        while (!v.hasOnClickListeners()) v = v.parent as View
        // Earlier started activities are cleared, so nextStartedActivity returns the one this
        // click starts, or null.
        shadowOf(app).clearNextStartedActivities()
        v.performClick()
        settle(500)
        return shadowOf(app).nextStartedActivity
    }

    /** The started intent (through Glance's trampoline for list items) opens the article in HomeActivity. */
    private fun opensArticle(started: Intent?, path: String) {
        var intent = started!!
        // List item clicks go through an activity from the androidx.glance package; creating it
        // lets it start the real intent, which is then read back.
        if (intent.component!!.className.startsWith("androidx.glance")) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
            intent = shadowOf(app).nextStartedActivity
        }
        assertEquals("openArticle", intent.action)
        assertEquals(ContentApiServer.start().baseUrl() + path, intent.getStringExtra("ArticleUrl"))
        // The intent is delivered as a fresh launch of HomeActivity, which has to open the article
        // itself.
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        settle()
        val all = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
        assertTrue(all.toString(), all.any { it is ArticleFragment })
    }

    @Test fun headlinesWidgetShowsTheFrontPageRefetchesOnRefreshAndOpensAnArticle() {
        var widget = place(HeadlinesWidget.HeadlinesWidgetReceiver::class.java, 21, "Inflation sinkt auf 2,1 Prozent")
        // The front page is read from stubs/content-api/data, relative to the working directory,
        // and one headline in it is changed.
        val index = File("stubs/content-api/data/cp/index.json").readText()
        ContentApiServer.start().change("cp/index", index.replace("Inflation sinkt auf 2,1 Prozent", "Inflation steigt wieder"))
        // The refresh has to fetch the page again; shows() waits for the new headline in the
        // recreated view.
        tap(widget, "Aktualisieren")
        widget = shows(21, "Inflation steigt wieder")
        // the launcher resizes the widget: the state keeps the new minimum height
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
            .setComponent(ComponentName(app, HeadlinesWidget.HeadlinesWidgetReceiver::class.java)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, bundleOf(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT to 200, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT to 400)))
        settle()
        // The Glance id for app widget id 21 is used to read that widget's stored state.
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(21)
        // height is expected to equal OPTION_APPWIDGET_MIN_HEIGHT, 200, not the maximum of 400.
        assertEquals(200f, runBlocking { getAppWidgetState(app, HeadlinesWidgetStateDefinition, glanceId) }.height)
        opensArticle(tap(widget, "Bundestag beschließt Reform des Wahlrechts"), "article/wahlrecht-reform")
    }

    @Test fun mostReadWidgetShowsTheMostReadPageAndOpensAnArticle() {
        val widget = place(MostReadWidget.MostReadWidgetReceiver::class.java, 22, "Warum der Bodensee wärmer wird")
        // This widget's refresh control is found only by its content description.
        assertTrue(widget.find("Refresh action") != null)
        opensArticle(tap(widget, "Warum der Bodensee wärmer wird"), "article/bodensee-erwaermung")
    }

    @Test fun recommendedWidgetShowsTheFirstRecommendationAndOpensIt() {
        val widget = place(RecommendedNewsWidget.RecommendedNewsWidgetReceiver::class.java, 23, "Goldener Bär für ein leises Familiendrama")
        opensArticle(tap(widget, "Goldener Bär für ein leises Familiendrama"), "article/berlinale-goldener-baer")
    }

    @Test fun audioWidgetShowsTheNewestEpisodeAndOpensIt() {
        val widget = place(AudioWidget.AudioWidgetReceiver::class.java, 24, "Wahlrechtsreform beschlossen, Inflation sinkt")
        opensArticle(tap(widget, "Wahlrechtsreform beschlossen, Inflation sinkt"), "article/der-tag-2025-05-12")
    }

    @Test fun widgetSettingsListTheWidgetsAndAskTheLauncherToPinOne() {
        // Pinning has to be reported as supported, or the settings screen's request has nothing to
        // act on.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        // The deep link opens HomeActivity directly on the widget settings.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zeitapp://widget-settings")))
            .setup().get()
        settle(3000)
        val screen = home.window.decorView
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).containsAll(
            listOf("[Compose] Meistgelesen", "[Compose] Schlagzeilen", "[Compose] Empfehlungen", "[Compose] Audio")))
        clickComposeText(screen, "Widget hinzufügen")
        // Exactly one most-read widget id afterwards shows that the pin request went to that
        // widget.
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, MostReadWidget.MostReadWidgetReceiver::class.java)).size)
    }
}
