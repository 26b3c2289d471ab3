/*
 * An empty class whose only members are its type and its no-argument constructor.
 */
package com.dratetia.support.photomaster.util

class CLPMDiskLruCache
