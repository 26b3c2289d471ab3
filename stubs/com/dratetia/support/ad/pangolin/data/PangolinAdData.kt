// Stand-in for the Pangolin network's ad data; O000Oo0() tells that the network handles the tap itself.
package com.dratetia.support.ad.pangolin.data

import com.dratetia.support.ad.data.O000000o_2

class PangolinAdData(id: String, private val handlesClick: Boolean = false) : O000000o_2(id) {
    fun O000Oo0() = handlesClick
}
