// Stand-in for the ad SDK's splash view: it shows the first ad that the loader stand-in finds.
package com.dratetia.support.ad.view.splash

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.business.O00000Oo_2
import com.dratetia.support.ad.data.O000000o_2 as AdData
import com.dratetia.support.ad.view.O0000O0o

class AdSplashView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var size: com.dratetia.support.ad.pangolin.view.O000000o.O00000Oo? = null
    private var style: O000000o_2? = null
    private var skipCallback: O00000Oo? = null
    private var ids = emptyArray<String>()
    private var listener: O0000O0o? = null
    private var currentAd: AdData? = null

    fun O000000o(size: com.dratetia.support.ad.pangolin.view.O000000o.O00000Oo) { this.size = size }
    fun O000000o(style: O000000o_2) { this.style = style }
    fun O000000o(skipCallback: O00000Oo) { this.skipCallback = skipCallback }
    fun setIds(ids: Array<String>) { this.ids = ids }
    fun setStateListener(listener: O0000O0o) { this.listener = listener }
    fun getCurrentAd() = currentAd

    fun O000000o(activity: Activity) {
        listener?.O00000o()
        O00000o0_2.O000000o(ids, object : com.dratetia.support.ad.load.O000000o_2 {
            override fun onLoadSuccessful(ad: List<AdData>) {
                listener?.O00000oo()
                show(ad[0])
            }

            override fun onLoadFailed(ids: Array<out String>, message: String?, throwable: Throwable?) {
                listener?.O00000o0()
            }

            override fun onLoadEmpty() {
                listener?.O00000Oo()
            }
        })
    }

    private fun show(ad: AdData) {
        currentAd = ad
        addView(O00000Oo_2(context).apply {
            setOnClickListener { listener?.O000000o(ad) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        listener?.O00000Oo(ad)
    }
}

/** Splash style settings; the defaults are all this stand-in knows. */
class O000000o_2

/** The network's own skip and hide callbacks. */
class O00000Oo(val callback: O000000o_2) {
    interface O000000o_2 {
        fun O000000o()
        fun O00000Oo()
    }
}
