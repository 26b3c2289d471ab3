/*
 * imgRes 0 gives a button without an icon, and a null type reaches the click listener as null.
 */
package org.cocos2dx.javascript.common.share.model

import org.cocos2dx.javascript.common.share.EnumShareChannel

/** One button of the share panel. */
class ShareViewModel {
    var imgRes = 0
    var name: String? = null
    var type: EnumShareChannel? = null
}
