/*
 * Holds one process-wide ad view. destory detaches it from any ViewGroup parent before dropping
 * the reference, and does nothing to a layout when there is no view.
 */
package org.cocos2dx.javascript.utils

import android.view.View
import android.view.ViewGroup

/** An ad view kept for the next reward dialog. */
object AdCache {
    var adView: View? = null

    fun destory() {
        (adView?.parent as? ViewGroup)?.removeView(adView)
        adView = null
    }
}
