// Stand-in for the ad SDK's loader: it answers from an in-memory inventory instead of an ad network.
package com.dratetia.support.ad

import android.os.Handler
import android.os.Looper
import com.dratetia.support.ad.data.O000000o_2
import com.dratetia.support.ad.load.O00000Oo

object O00000o0_2 {
    /** The ads that can be served, matched by id; it starts empty. */
    val inventory = mutableListOf<O000000o_2>()

    /** Answers on the main thread with the ads whose id is asked for. */
    fun O000000o(ids: Array<String>, listener: com.dratetia.support.ad.load.O000000o_2, type: O00000Oo = O00000Oo.O00000o0, refresh: Boolean = false) {
        Handler(Looper.getMainLooper()).post {
            val found = inventory.filter { it.O00000o0() in ids }
            when {
                ids.all { it.isBlank() } -> listener.onLoadFailed(ids, "no ad id", null)
                found.isEmpty() -> listener.onLoadEmpty()
                else -> listener.onLoadSuccessful(found)
            }
        }
    }
}
