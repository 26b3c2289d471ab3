/*
 * A bound, mutable property reference to the cache property of one CLPMCopyExternalUtil instance.
 * get and set read and write that property on the receiver. The name, owner and signature describe
 * it to Kotlin reflection.
 */
package com.dratetia.support.photomaster.util

internal class CopyCacheRef(receiver: CLPMCopyExternalUtil) : kotlin.jvm.internal.MutablePropertyReference0(receiver) {

	override fun get(): Any? {
		return (this.receiver as CLPMCopyExternalUtil).cache
	}

	override fun set(value: Any?) {
		(this.receiver as CLPMCopyExternalUtil).cache = value as CLPMDiskLruCache?
	}

	override val name: String get() = "cache"

	override fun getOwner(): kotlin.reflect.KDeclarationContainer {
		return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CLPMCopyExternalUtil::class.java)
	}

	override fun getSignature(): String {
		return "getCache()Lcom/dratetia/support/photomaster/util/CLPMDiskLruCache;"
	}

}
