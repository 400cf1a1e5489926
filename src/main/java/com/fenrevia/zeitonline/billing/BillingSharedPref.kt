/*
 * Keeps billing flags and tokens in one private preferences file shared across the process. init
 * has to run with a context before anything is stored; until then writes are dropped and reads
 * return defaults.
 */
package com.fenrevia.zeitonline.billing

import android.content.Context
import android.content.SharedPreferences

object BillingSharedPref {
    private const val SHARED_PREFS_BILLING_FILE = "shared_prefs_billing_file"

    const val SHARED_PREFS_BILLING_IS_SUBSCRIBER = "shared_prefs_billing_is_subscriber"
    const val SHARED_PREFS_BILLING_PURCHASE_TOKEN = "shared_prefs_billing_purchase_token"

    /**
     * Stays null until init runs.
     */
    private var mSharedPref: SharedPreferences? = null

    fun init(context: Context) {
        // Later init calls are ignored, so the first context decides the file.
        if(mSharedPref == null){
            mSharedPref = context.getSharedPreferences(SHARED_PREFS_BILLING_FILE, Context.MODE_PRIVATE)
        }
    }

    fun read(key: String, defValue: String?): String? {
        // Before init this returns null rather than defValue.
        return mSharedPref?.getString(key, defValue)
    }

    fun write(key: String, value: String?) {
        mSharedPref?.edit()?.putString(key, value)?.apply()
    }

    fun remove(key: String) {
        mSharedPref?.edit()?.remove(key)?.apply()
    }

    fun read(key: String, defValue: Boolean): Boolean {
        return mSharedPref?.getBoolean(key, defValue) ?: defValue
    }

    fun write(key: String, value: Boolean) {
        mSharedPref?.edit()?.putBoolean(key, value)?.apply()
    }

    fun read(key: String, defValue: Int): Int {
        return mSharedPref?.getInt(key, defValue) ?: defValue
    }

    fun write(key: String, value: Int?) {
        mSharedPref?.edit()?.putInt(key, value!!)?.apply()
    }

}
