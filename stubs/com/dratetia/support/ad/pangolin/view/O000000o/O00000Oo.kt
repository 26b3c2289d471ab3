// Stand-in for the Pangolin network's ad size, in pixels.
package com.dratetia.support.ad.pangolin.view.O000000o

class O00000Oo(val width: Int, val height: Int)
