// Stand-in for the ad SDK's ad data: an id, where a tap leads, and how the ad opens and shows.
package com.dratetia.support.ad.data

import android.content.Intent
import android.net.Uri
import android.view.View

open class O000000o_2(private val id: String, private val link: String? = null) {
    fun O00000o0() = id

    /** Opens the ad's link in the app that handles it. */
    fun O00000oO(view: View) {
        if (!link.isNullOrBlank()) {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

class CLAdData(
    id: String,
    private val openType: Int = OpenType.Web.O000000o,
    private val showType: Int = ShowType.Image.O000000o,
    private val image: String? = null,
    private val downloadUrl: String? = null,
    private val deepLink: String? = null,
    private val packageName: String? = null
) : O000000o_2(id, deepLink ?: downloadUrl) {
    fun O0000o0o() = downloadUrl
    fun O000OO00() = openType
    fun O000OO0o() = deepLink
    fun O000OOoO() = packageName
    fun O0000o00() = showType
    fun O00000oo() = image
}

enum class OpenType(val O000000o: Int) { Web(1), Download(2), GDTApk(3) }

enum class ShowType(val O000000o: Int) { Image(1), Mixed(2), Video(3) }
