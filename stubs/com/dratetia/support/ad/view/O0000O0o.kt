// Stand-in for the ad SDK's splash state listener.
package com.dratetia.support.ad.view

import com.dratetia.support.ad.data.O000000o_2

interface O0000O0o {
    /** Loading starts. */
    fun O00000o()
    /** Loading ended with an ad. */
    fun O00000oo()
    /** No ad to show. */
    fun O00000Oo()
    /** Loading failed. */
    fun O00000o0()
    /** The ad is shown. */
    fun O00000Oo(data: O000000o_2)
    /** The ad is tapped. */
    fun O000000o(data: O000000o_2)
    /** The ad's own skip or time-out. */
    fun O000000o()
}
