/*
 * Reports an ad zone's load time only as an info log line tagged CustomAnalysis. JvmOverloads lets
 * Java callers leave out source and sourceTime, which then log their defaults.
 */
package org.cocos2dx.javascript.extra

import android.content.Context
import android.util.Log

object CustomAnalysis {
    /** Reports how long an ad zone took to load; -1 when it did not load. */
    @JvmStatic
    @JvmOverloads
    fun syncAdLoadTime(context: Context, zoneId: String, loadTime: Long, source: String = "", sourceTime: Long = -1L) {
        Log.i("CustomAnalysis", "ad_load_time zone=$zoneId time=$loadTime source=$source sourceTime=$sourceTime")
    }
}
