/*
 * Holds a nullable DiskLruCache reference that starts null until assigned.
 */
package com.dratetia.support.webviewcache.loader

import com.dratetia.support.webviewcache.loader.lru.DiskLruCache

class DiskCache {
    var diskLruCache: DiskLruCache? = null
}
