package com.fenrevia.zeitonline.ui.mainscreens.home.presentation

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ZeitApplication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The app's only activity: hosts the main tab fragments, the bottom navigation, the full-screen
 * container for modals and the splash screen shown until the initial loading is finished.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class HomeActivity : Hilt_HomeActivity() {

    /**
     * hilt injected shared preferences for *theme-settings*
     */
    @Inject
    lateinit var themeSharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        ZeitApplication.instance.setCurrentActivity(this)
    }
}
