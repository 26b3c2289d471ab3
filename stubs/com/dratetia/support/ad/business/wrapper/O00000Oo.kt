// Stand-in for the ad SDK's reward-video player: a video "plays" when the loader stand-in's
// inventory holds an ad with the zone's id; the play answers later, on the main thread.
package com.dratetia.support.ad.business.wrapper

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.business.O000000o.O000000o

class O00000Oo(private val activity: Activity) {
    /** The request code the network's video activity would answer the activity with. */
    private var requestCode = 0
    private val loaded = mutableSetOf<String>()

    fun O000000o(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun O000000o(zoneId: String, listener: O000000o) {
        if (O00000o0_2.inventory.any { it.O00000o0() == zoneId }) {
            loaded.add(zoneId)
            listener.success(zoneId)
        } else {
            listener.fail(-1)
        }
    }

    fun O000000o(id: String, listener: com.dratetia.support.ad.business.O000000o.O00000Oo) {
        val played = loaded.remove(id)
        Handler(Looper.getMainLooper()).post {
            if (!played) {
                listener.fail()
                return@post
            }
            listener.show()
            listener.complete()
            listener.success()
            listener.adClose()
        }
    }
}
