/*
 * A mutable property reference bound to one OkHttpClientProvider that reads and writes its mClient
 * property. The overrides report the name, owner class and getter signature to Kotlin reflection.
 */
package com.dratetia.support.webviewcache.loader

import okhttp3.OkHttpClient

internal class EnsureOkHttpClientRef(receiver: OkHttpClientProvider) : kotlin.jvm.internal.MutablePropertyReference0(receiver) {

	override fun get(): Any? {
		return (this.receiver as OkHttpClientProvider).mClient
	}

	override fun set(value: Any?) {
		(this.receiver as OkHttpClientProvider).mClient = value as OkHttpClient?
	}

	override val name: String get() = "mClient"

	override fun getOwner(): kotlin.reflect.KDeclarationContainer {
		return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(OkHttpClientProvider::class.java)
	}

	override fun getSignature(): String {
		return "getMClient()Lokhttp3/OkHttpClient;"
	}

}
