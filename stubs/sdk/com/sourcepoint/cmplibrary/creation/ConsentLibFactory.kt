// Stand-in for the Sourcepoint consent SDK (not the vendor's code), written from the app's calls.
@file:JvmName("ConsentLibFactory")

package com.sourcepoint.cmplibrary.creation

import android.app.Activity
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib

fun makeConsentLib(
    spConfig: SpConfig,
    activity: Activity,
    spClient: SpClient
): SpConsentLib = LocalConsentLib(spConfig, activity, spClient)
