/*
 * Checks the bound mutable property references against real receivers. Each reference must write
 * and read its receiver's field, and its signature must name a getter that exists with the
 * matching return type.
 */
package com.dratetia.support

import com.dratetia.support.photomaster.util.CLPMCopyExternalUtil
import com.dratetia.support.photomaster.util.CLPMDiskLruCache
import com.dratetia.support.photomaster.util.CopyCacheRef
import com.dratetia.support.webviewcache.loader.BodyFromDiskCacheRef
import com.dratetia.support.webviewcache.loader.CacheToDiskRef
import com.dratetia.support.webviewcache.loader.DestroyRef
import com.dratetia.support.webviewcache.loader.DiskCache
import com.dratetia.support.webviewcache.loader.EnsureOkHttpClientRef
import com.dratetia.support.webviewcache.loader.FromDiskCacheRef
import com.dratetia.support.webviewcache.loader.lru.DiskLruCache
import kotlin.jvm.internal.MutablePropertyReference0
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class PropertyRefTest {
    /** Sets through the reference, reads back through the receiver, and finds the named getter. */
    private fun check(ref: MutablePropertyReference0, value: Any, read: () -> Any?) {
        ref.set(value)
        assertSame(value, read())
        assertSame(value, ref.get())
        // The signature holds the getter's name before the parenthesis and its JVM return
        // descriptor after it. For example, getMClient()Lokhttp3/OkHttpClient; gives getMClient
        // and Lokhttp3/OkHttpClient;, and the next line rebuilds that descriptor from the getter's
        // return class.
        val getter = ref.boundReceiver.javaClass.getDeclaredMethod(ref.signature.substringBefore("("))
        assertEquals(ref.signature.substringAfter(")"), "L" + getter.returnType.name.replace('.', '/') + ";")
        // A property named mClient must map to getMClient, so the name and the signature agree.
        assertEquals("get" + ref.name.replaceFirstChar { it.uppercase() }, getter.name)
    }

    @Test
    fun eachReferenceReadsAndWritesItsReceiversProperty() {
        val disk = DiskCache()
        // All four references share one DiskCache. Each check sets a new DiskLruCache, so each
        // identity test is against the latest value set.
        for (ref in listOf(FromDiskCacheRef(disk), BodyFromDiskCacheRef(disk), CacheToDiskRef(disk), DestroyRef(disk))) {
            check(ref, DiskLruCache()) { disk.diskLruCache }
        }
        val provider = com.dratetia.support.webviewcache.loader.OkHttpClientProvider()
        check(EnsureOkHttpClientRef(provider), OkHttpClient()) { provider.mClient }
        val util = CLPMCopyExternalUtil()
        check(CopyCacheRef(util), CLPMDiskLruCache()) { util.cache }
    }
}
