/*
 * Holds a nullable OkHttpClient in a mutable field that starts null.
 */
package com.dratetia.support.webviewcache.loader

import okhttp3.OkHttpClient

class OkHttpClientProvider {
    var mClient: OkHttpClient? = null
}
