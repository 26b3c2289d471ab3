/*
 * Runs a two-step rewarded-video flow for one Activity and passes each outcome to an O00000o0
 * listener. startEncourageVideoAd makes the first wrapper call with the zone from
 * O000000o.O00000Oo(). Its success callback then starts playRewardVideoAd. Along the way the flow
 * sends reports "3" at play, "5" on click and "4" on success.
 */
package org.cocos2dx.javascript.web

import android.app.Activity

import cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o
import com.dratetia.support.ad.business.O000000o.O00000o0
import com.dratetia.support.ad.business.wrapper.O00000Oo

import kotlin.LazyThreadSafetyMode

class VideoWrapper(private val activity: Activity) {

    /**
     * Built on first use and then reused. With LazyThreadSafetyMode.NONE nothing is synchronized,
     * so all calls must come from a single thread.
     */
    private val wrapper: O00000Oo by lazy(LazyThreadSafetyMode.NONE) { O00000Oo(activity) }

    fun startEncourageVideoAd(listener: O00000o0) {
        wrapper.O000000o(
            O000000o.O00000Oo(),
            object : com.dratetia.support.ad.business.O000000o.O000000o {
                override fun fail(code: Int) {
                    listener.onError(code)
                }

                override fun success(zoneId: String) {
                    // Resets the flag before playback, so only a later success() on the play
                    // callback can set it back to true.
                    listener.setSuccess(false)
                    // Takes a fresh value from O000000o.O00000Oo() and does not use the zoneId
                    // this callback receives.
                    playRewardVideoAd(O000000o.O00000Oo(), listener)
                }
            })
    }

    private fun playRewardVideoAd(zoneId: String, listener: O00000o0) {
        O000000o.O000000o("3")
        wrapper.O000000o(zoneId, object : com.dratetia.support.ad.business.O000000o.O00000Oo{
            override fun adClick() {
               listener.onClick()
                O000000o.O000000o("5")
            }

            override fun adClose() {
               listener.onClose()
            }

            override fun complete() {
            }

            override fun fail() {
               // This callback carries no code, so the listener always gets the fixed value 3.
               listener.onError(3)
            }

            override fun show() {
            }

            override fun success() {
                O000000o.O000000o("4")
                listener.setSuccess(true)
                listener.onSuccess()
            }
        })
    }
}
