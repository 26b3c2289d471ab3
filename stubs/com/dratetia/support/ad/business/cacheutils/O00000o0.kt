// Stand-in for the ad SDK's web-ad cache: loads an ad through the loader stand-in and keeps its
// view by zone until it is dropped.
package com.dratetia.support.ad.business.cacheutils

import android.app.Activity
import android.view.View
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.business.O00000Oo_2
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.data.O000000o_2
import com.dratetia.support.ad.data.ShowType

interface O00000o {
    fun success(zoneId: String?, adType: Int, size: Pair<Int, Int>)
    fun fail(zoneId: String?)
    fun onClick(zoneId: String?)
}

class O00000o0(private val activity: Activity) {
    private val views = hashMapOf<String, View>()
    private var clickListener: (() -> Unit)? = null

    /** Loads the zone's ad as a banner of the given width, 16:9. */
    fun O000000o(zoneId: String, width: Int, listener: O00000o) {
        O00000o0_2.O000000o(arrayOf(zoneId), object : com.dratetia.support.ad.load.O000000o_2 {
            override fun onLoadSuccessful(ad: List<O000000o_2>) {
                val size = Pair(width, width * 9 / 16)
                views[zoneId] = O00000Oo_2(activity).apply {
                    minimumWidth = size.first
                    minimumHeight = size.second
                    setOnClickListener {
                        listener.onClick(zoneId)
                        clickListener?.invoke()
                    }
                }
                listener.success(zoneId, (ad[0] as? CLAdData)?.O0000o00() ?: ShowType.Image.O000000o, size)
            }

            override fun onLoadFailed(ids: Array<out String>, message: String?, throwable: Throwable?) {
                listener.fail(zoneId)
            }

            override fun onLoadEmpty() {
                listener.fail(zoneId)
            }
        })
    }

    fun O00000Oo(zoneId: String): View? = views[zoneId]

    fun O000000o(zoneId: String) {
        views.remove(zoneId)
    }

    fun O000000o(listener: () -> Unit) {
        clickListener = listener
    }
}
