/*
 * A bound, mutable property reference to the diskLruCache property of the DiskCache instance given
 * to the constructor. Reads and writes go straight to that receiver. name, getOwner and
 * getSignature identify the property for Kotlin reflection.
 */
package com.dratetia.support.webviewcache.loader

import com.dratetia.support.webviewcache.loader.lru.DiskLruCache

internal class BodyFromDiskCacheRef(receiver: DiskCache) : kotlin.jvm.internal.MutablePropertyReference0(receiver) {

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
