/*
 * A property reference bound to a single DiskCache that exposes its diskLruCache property. get
 * returns the current value, and set replaces it on that same receiver. The remaining overrides
 * give the property name, declaring class and JVM getter signature.
 */
package com.dratetia.support.webviewcache.loader

import com.dratetia.support.webviewcache.loader.lru.DiskLruCache

internal class DestroyRef(receiver: DiskCache) : kotlin.jvm.internal.MutablePropertyReference0(receiver) {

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
