/*
 * Wraps the diskLruCache property of one DiskCache as a mutable property reference bound to that
 * instance. get and set forward to the receiver, and the owner and getter signature let reflection
 * resolve which property it is.
 */
package com.dratetia.support.webviewcache.loader

import com.dratetia.support.webviewcache.loader.lru.DiskLruCache

internal class CacheToDiskRef(receiver: DiskCache) : kotlin.jvm.internal.MutablePropertyReference0(receiver) {

	override fun get(): Any? {
		return (this.receiver as DiskCache).diskLruCache
	}

	override fun set(value: Any?) {
		(this.receiver as DiskCache).diskLruCache = value as DiskLruCache?
	}

	override val name: String get() = "diskLruCache"

	override fun getOwner(): kotlin.reflect.KDeclarationContainer {
		return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DiskCache::class.java)
	}

	override fun getSignature(): String {
		return "getDiskLruCache()Lcom/dratetia/support/webviewcache/loader/lru/DiskLruCache;"
	}

}
