/*
 * An unchecked exception that carries a message and a mutable error code, which defaults to "5000"
 * when only the message is given.
 */
package com.sina.auth

import kotlin.jvm.JvmOverloads

class WeiboException @JvmOverloads constructor(message: String, var errorCode: String = "5000") : RuntimeException(message) {
    companion object {
        private const val serialVersionUID = 475022994858770424L
    }
}
