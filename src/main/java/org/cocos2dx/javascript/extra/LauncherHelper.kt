/*
 * Passes the launcher intent's data and extras on to another activity. The intent's action,
 * categories and flags are not copied, and nothing is copied when there are no extras.
 */
package org.cocos2dx.javascript.extra

import android.app.Activity
import android.content.Intent

object LauncherHelper {
    /** Starts the target with the data and extras that the launcher intent brought. */
    @JvmStatic
    fun deliverLauncherArgsToActivity(activity: Activity, intent: Intent, target: Class<*>) {
        val next = Intent(activity, target).setData(intent.data)
        intent.extras?.let { next.putExtras(it) }
        activity.startActivity(next)
    }
}
