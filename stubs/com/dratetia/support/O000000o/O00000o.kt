// Stand-in for the remote-config service: values are kept in memory by namespace and key.
package com.dratetia.support.O000000o

class O00000o private constructor() {
    val values = hashMapOf<Pair<String, String>, String>()

    /** The value, or "" when it is not set. */
    fun O000000o(namespace: String, key: String) = values[namespace to key] ?: ""

    companion object {
        private val instance = O00000o()

        @JvmStatic
        fun O000000o() = instance
    }
}
