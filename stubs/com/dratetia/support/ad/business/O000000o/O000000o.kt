// Stand-in for the ad SDK's reward-video listeners.
package com.dratetia.support.ad.business.O000000o

/** Load result of a reward video. */
interface O000000o {
    fun fail(code: Int)
    fun success(zoneId: String)
}

typealias O000000o_2 = O000000o

/** Playback of a reward video. */
interface O00000Oo {
    fun show()
    fun complete()
    fun success()
    fun adClose()
    fun adClick()
    fun fail()
}

/** A whole reward-video run, which remembers whether the reward was earned. */
abstract class O00000o0 {
    private var success = false

    fun isSuccess() = success

    fun setSuccess(success: Boolean) {
        this.success = success
    }

    /** Extra data that the network sends with a reward; this stand-in has none. */
    fun getSdkExt() = ""

    abstract fun onError(code: Int)
    abstract fun onSuccess()
    abstract fun onClose()
    abstract fun onClick()
}
