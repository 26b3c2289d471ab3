// Stand-in for the ad SDK's load listener and ad kinds.
package com.dratetia.support.ad.load

interface O000000o_2 {
    fun onLoadSuccessful(ad: List<com.dratetia.support.ad.data.O000000o_2>)
    fun onLoadFailed(ids: Array<out String>, message: String?, throwable: Throwable?)
    fun onLoadEmpty()
}

enum class O00000Oo { O00000o0 }
