package org.cocos2dx.javascript.common.share.model

/** What a channel shares: the page's title, text, link and image. */
class ShareModel(val title: String?, val content: String?, val url: String?, val image: String?)
