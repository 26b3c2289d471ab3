/*
 * Compares the value read for tzbaoandroid and in_review with "1". Any other value, including
 * null, gives false.
 */
package org.cocos2dx.javascript.extra

import android.content.Context
import com.dratetia.support.O000000o.O00000o

object ReviewHelper {
    /** Whether the store is reviewing this build, as the remote config's switch says. */
    @JvmStatic
    fun inReview(context: Context) = O00000o.O000000o().O000000o("tzbaoandroid", "in_review") == "1"
}
