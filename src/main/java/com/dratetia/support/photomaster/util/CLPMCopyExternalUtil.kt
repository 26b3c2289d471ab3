/*
 * Holds a CLPMDiskLruCache reference that callers read and assign directly.
 */
package com.dratetia.support.photomaster.util

class CLPMCopyExternalUtil {
    var cache: CLPMDiskLruCache? = null
}
