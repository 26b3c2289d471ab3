package org.cocos2dx.javascript.common.share

/** Where a share starts from. */
enum class EnumShareType { TYPE_BROWSER }
