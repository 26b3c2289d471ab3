// Stand-in for the GDT network's ad data; O00000Oo() tells that the network handles the tap itself.
package com.dratetia.support.ad.gdt.data

import com.dratetia.support.ad.data.O000000o_2

class GDTAdData(id: String, private val handlesClick: Boolean = false) : O000000o_2(id) {
    fun O00000Oo() = handlesClick
}
