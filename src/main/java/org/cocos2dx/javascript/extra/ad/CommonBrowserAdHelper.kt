/*
 * Connects web-page requests, which arrive as Uri actions, to native ad features inside a
 * fragment: reward after download, reward dialogs, ads placed over the web view, and rewarded
 * video. handleAction picks a handler by the Uri host. Each handler reads its action from the last
 * path segment and callback names from query parameters, builds O00000Oo messages from them, and
 * answers the page through webViewCallback, which always delivers on the main thread. The ads map
 * is shared state: checkBannerAd and checkRewardDownloadAd fill it, and the "download" action
 * reads it, so a check has to run before a download can find its ad. Rewarded-video and download
 * replies wait in fields until an SDK listener answers or the host forwards the matching
 * onActivityResult.
 */
package org.cocos2dx.javascript.extra.ad

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import cn.eclicks.adstatistic.O00000Oo.O000000o_2
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.business.O00000Oo_2
import com.dratetia.support.ad.business.cacheutils.O00000o0
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.data.OpenType
import com.dratetia.support.ad.data.ShowType
import com.dratetia.support.ad.ui.activity.DownloadRewardActivity
import com.dratetia.support.clutils.utils.O0000o
import com.dratetia.support.clwebview.CLWebView
import com.dratetia.support.clwebview.O00000Oo
import com.google.gson.Gson
import org.cocos2dx.javascript.model.jsbridge.NormalRewardModel
import org.cocos2dx.javascript.web.VideoWrapper
import org.cocos2dx.javascript.widget.CountDownView
import org.cocos2dx.javascript.widget.dialog.NormalRewardTipDialog

/**
 * The host must send bridge Uris to handleAction and forward activity results to onActivityResult.
 * The download-reward reply is sent only from onActivityResult, so without that forwarding the
 * page never gets it.
 */
class CommonBrowserAdHelper(
        private val rootWebView: FrameLayout, // 承载广告的view
        private val webView: CLWebView,     // 用于网页交互回调
        private val fragment: Fragment      // 为广告提供 Activity
) {
    /**
     * Ads keyed by their O00000o0() id. checkBannerAd adds entries to it, and
     * checkRewardDownloadAd replaces its whole content. The "download" action looks ads up here.
     */
    private val ads = hashMapOf<String, Any>()
    /**
     * These lazy helpers are built on first use with no synchronization. requireActivity throws if
     * the fragment is not attached at that moment, so the first call that touches one must come
     * while the fragment is attached.
     */
    private val wrapper by lazy(LazyThreadSafetyMode.NONE) {
        com.dratetia.support.ad.business.wrapper.O00000Oo(
                fragment.requireActivity()
        )
    }
    private val videoWrapper by lazy(LazyThreadSafetyMode.NONE) {
        VideoWrapper(fragment.requireActivity())
    }
    private val adViewCacheHelper by lazy(LazyThreadSafetyMode.NONE) {
        O00000o0(
                fragment.requireActivity()
        )
    }
    /**
     * Used only by webViewCallback to move replies onto the main thread.
     */
    private val handler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }
    /**
     * checkEncourageVideoAds gives this code to wrapper, and onActivityResult matches it to answer
     * the pending video message.
     */
    private val requestCodePlayEncourageVideo = 52313
    /**
     * Passed to DownloadRewardActivity.O000000o, and matched in onActivityResult to answer
     * downloadRewardCallbackMsg.
     */
    private val requestCodeRewardDownload = 55312

    /**
     * Pending video reply. It is cleared after its first answer, so whichever of the wrapper
     * listener or onActivityResult answers first wins, and the other finds null and sends nothing.
     */
    private var playEncourageVideoCallbackMsg: O00000Oo? = null
    private var downloadRewardCallbackMsg: O00000Oo? = null


    /**
     * Returns true only when the host and action were recognised. Some recognised actions still
     * return true while sending nothing, for example a missing parameter.
     */
    fun handleAction(uri: Uri): Boolean {
        return when (uri.host) {
            // 返奖下载
            "rewardDownload" -> rewardDownload(uri)
            // 通用弹窗
            "alert" -> showAlert(uri)
            // 网页广告
            "webAd" -> webAdShow(uri)
            // 激励视频
            "encourageVideo" -> encourageVideo(uri)

            else -> false
        }
    }

    /**
     * Accepts only the "common" action. The callbackId message is answered at once, as an
     * acknowledgement, before any dialog is shown.
     */
    private fun showAlert(uri: Uri): Boolean {
        // action
        val action = uri.lastPathSegment ?: return false
        // 网页回调id
        val callbackId = uri.fragment
        if (action != "common") {
            return false
        }
        val callbackMsg = O00000Oo.O00000Oo(callbackId)
        webViewCallback(callbackMsg)
        val showCallBackName = uri.getQueryParameter("showCallBackName")
        val closeCallBackName = uri.getQueryParameter("closeCallBackName")
        val param = uri.getQueryParameter("param")
        val showCallback = O00000Oo.O00000Oo(showCallBackName)
        val closeCallback = O00000Oo.O00000Oo(closeCallBackName)
        // 弹窗数据
        param?.let {
            // When param is absent, no dialog is shown and no show or close reply is sent, yet the
            // action still returns true.
            showNormalRewardDialog(it, showCallback, closeCallback)
        }
        return true
    }

    /**
     * Handles preLoad, showAds and closeAds. The callbackId from the fragment is read but not
     * answered here, unlike in the other handlers.
     */
    private fun webAdShow(uri: Uri): Boolean {
        // action
        val action = uri.lastPathSegment ?: return false
        // 网页回调id
        val callbackId = uri.fragment
        when (action) {
            "preLoad" -> {
                val preLoadCallBack = uri.getQueryParameter("preLoadCallBack")
                val width = uri.getQueryParameter("width")
                val callback = O00000Oo.O00000Oo(preLoadCallBack)
                width?.let {
                    // toFloat throws on a non-numeric width such as "abc". The catch then skips
                    // the preload, and the page gets no reply.
                    try {
                        preLoadWebAd(it.toFloat(), callback)
                    } catch (e: Exception) { }
                }
            }
            "showAds" -> {
                val showCallBackName = uri.getQueryParameter("showAdsCallBack")
                val closeCallBackName = uri.getQueryParameter("closeAdsCallBack")
                val isShowCloseBtn = uri.getQueryParameter("isShowClosebtn")
                val isErrorClick = uri.getQueryParameter("isErrorClick")
                val x = uri.getQueryParameter("x")
                val y = uri.getQueryParameter("y")
                val showCallback = O00000Oo.O00000Oo(showCallBackName)
                val closeCallback = O00000Oo.O00000Oo(closeCallBackName)

                // The ad is shown only when both coordinates and the show callback are present. A
                // bad coordinate number ends in the catch with no reply.
                if (x != null && y != null && showCallback != null) {
                    try {
                        preShowWebAd(
                                x.toFloat(),
                                y.toFloat(),
                                isShowCloseBtn,
                                isErrorClick,
                                showCallback,
                                closeCallback
                        )
                    } catch (e: Exception) { }
                }
            }
            "closeAds" -> {
                // closeAds acts only when closeAdsCallBack was given; otherwise nothing is closed.
                val callback = O00000Oo.O00000Oo(uri.getQueryParameter("closeAdsCallBack"))
                callback?.let {
                    preCloseWebAd(it)
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Asks the cache helper for an ad at the converted width. Success replies with height =
     * size.second and the ad type; failure replies with height 0. A click only records
     * O000000o_2.O000000o("9").
     */
    private fun preLoadWebAd(width: Float, callback: O00000Oo) {
        adViewCacheHelper.O000000o(
                O000000o_2.O00000o(),
                O0000o.O000000o(width),
                object : com.dratetia.support.ad.business.cacheutils.O00000o {
                    override fun fail(zoneId: String?) {
                        callback.O000000o("height", 0)
                        webViewCallback(callback)
                    }

                    override fun onClick(zoneId: String?) {
                        O000000o_2.O000000o("9")
                    }

                    override fun success(zoneId: String?, adType: Int, size: Pair<Int, Int>) {
                        callback.O000000o("height", size.second)
                        callback.O000000o("type", adType)
                        webViewCallback(callback)
                    }

                }
        )
    }

    /**
     * Places a cached ad view at margins (x, y) inside rootWebView, and may attach a countdown
     * that closes it. The page gets code 1 when a view was found and code 0 when the cache
     * returned null.
     */
    private fun preShowWebAd(
            x: Float,
            y: Float,
            isShowCloseBtn: String?,
            isErrorClick: String?,
            showCallback: O00000Oo,
            closeCallback: O00000Oo
    ) {
        // This first lookup only decides which branch runs; the view that is placed is fetched
        // again below.
        val adView = adViewCacheHelper.O00000Oo(O000000o_2.O00000o())
        if (adView != null) {
            O000000o_2.O000000o("8")
            val targetAdView = adViewCacheHelper.O00000Oo(O000000o_2.O00000o())
            val layoutSet = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // x and y become the left and top margins after conversion by O0000o.O000000o. The
            // right and bottom margins are 0.
            layoutSet.setMargins(
                    O0000o.O000000o(x),
                    O0000o.O000000o(y),
                    0,
                    0
            )
            // A view can have only one parent, and addView throws if the view is still attached
            // elsewhere, so it is first detached from its old parent.
            if (targetAdView?.parent != null) {
                (targetAdView.parent as ViewGroup).removeView(targetAdView)
            }
            targetAdView?.layoutParams = layoutSet
            // 是否显示倒计时
            if (isShowCloseBtn == "1") {
                // A countdown is added only when isShowCloseBtn is exactly "1". Any other value,
                // or a missing one, shows the ad with no countdown.
                val countDownView = CountDownView(rootWebView.context)
                val countLayoutSet = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                )
                countLayoutSet.gravity = Gravity.END
                countDownView.layoutParams = countLayoutSet
                // When the countdown finishes, it closes every overlay ad and sends the close
                // callback with code 1, the same reply preCloseWebAd gives.
                countDownView.startCountDown {
                    realCoseWebAd(O000000o_2.O00000o())
                    closeCallback.O000000o("code", 1)
                    webViewCallback(closeCallback)
                }
                // With isErrorClick "1" the countdown starts out not clickable. The callback
                // registered through adViewCacheHelper.O000000o is what later makes it clickable.
                countDownView.canClick(isErrorClick != "1")
                adViewCacheHelper.O000000o {
                    countDownView.canClick(true)
                }
                // The countdown is nested inside the ad only when the ad is an O00000Oo_2
                // container. Otherwise the countdown is created but never shown.
                if (targetAdView is O00000Oo_2) {
                    targetAdView.addView(countDownView)
                }
            }

            // The success reply is sent before the view is added to rootWebView.
            showCallback.O000000o("code", 1)
            webViewCallback(showCallback)
            rootWebView.addView(targetAdView)
        } else {
            showCallback.O000000o("code", 0)
            webViewCallback(showCallback)
        }
    }

    /**
     * Closes the overlay ads and always answers code 1, even when no ad was on screen.
     */
    private fun preCloseWebAd(callback: O00000Oo) {
        realCoseWebAd(O000000o_2.O00000o())
        callback.O000000o("code", 1)
        webViewCallback(callback)
    }

    /**
     * Removes every direct child of rootWebView that is an O00000Oo_2, then passes the ids to the
     * cache helper. The androidx ViewGroup iterator removes through the group, so the loop stays
     * in step as children are dropped.
     */
    private fun realCoseWebAd(ids: String) {
        val iterator = rootWebView.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next is O00000Oo_2) {
                iterator.remove()
            }
        }
        adViewCacheHelper.O000000o(ids)
    }

    /**
     * param must be JSON that Gson can map to NormalRewardModel; malformed JSON throws out of this
     * call.
     */
    private fun showNormalRewardDialog(
            param: String,
            callback: O00000Oo?,
            closeCallback: O00000Oo?
    ) {
        val model = Gson().fromJson(param, NormalRewardModel::class.java)
        val rewardDialog = NormalRewardTipDialog.newInstance(model)
        // The close callback is sent only when the dialog reports closing, through this lambda.
        rewardDialog.close = {
            closeCallback?.let {
                webViewCallback(it)
            }
        }
        // The show reply goes out before the dialog is shown, and even when the check below keeps
        // it from being shown.
        callback?.let {
            webViewCallback(it)
        }
        // When O000000o_2.O000000o(fragment) returns true, the dialog is not shown at all.
        if (!com.dratetia.support.clutils.utils.O000000o_2.O000000o(fragment)) {
            rewardDialog.show(fragment.childFragmentManager)
        }
    }

    /**
     * 激励视频
     */
    private fun encourageVideo(uri: Uri): Boolean {
        // action
        val action = uri.lastPathSegment ?: return false
        // 网页回调id
        val callbackId = uri.fragment
        // Each action first answers callbackId as an acknowledgement, then does its work only if
        // its required parameter is present.
        when (action) {
            "start" -> {
                val callbackMsg = O00000Oo.O00000Oo(callbackId)
                webViewCallback(callbackMsg)
                val zoneId = uri.getQueryParameter("zoneId")
                val adVideoCallback =
                        O00000Oo.O00000Oo(uri.getQueryParameter("adVideoCallBackName"))
                // Only the presence of zoneId is checked; its value is not passed on.
                zoneId?.let {
                    startPlayEncourageVideoAds(adVideoCallback)
                }
            }
            "check" -> {
                val callbackMsg = O00000Oo.O00000Oo(callbackId)
                webViewCallback(callbackMsg)
                val checkIdsCallback = uri.getQueryParameter("checkIdsCallback")
                val ids = uri.getQueryParameter("ids")
                val callback = O00000Oo.O00000Oo(checkIdsCallback)
                ids?.let {
                    checkEncourageVideoAds(callback)
                }
            }
            "play" -> {
                val callbackMsg = O00000Oo.O00000Oo(callbackId)
                webViewCallback(callbackMsg)
                val playCallback = uri.getQueryParameter("playEncourageVideoCallback")
                val id = uri.getQueryParameter("id")
                // This field is set here and then set again inside playEncourageVideoAd, using a
                // second message built from the same callback name.
                playEncourageVideoCallbackMsg = O00000Oo.O00000Oo(playCallback)
                id?.let {
                    playEncourageVideoAd(it, O00000Oo.O00000Oo(playCallback))
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * 开始激励视频广告
     */
    private fun startPlayEncourageVideoAds(callback: O00000Oo) {
        // onSuccess and onClick send nothing. The page gets a reply only from onError, with result
        // "0", or from onClose.
        videoWrapper.startEncourageVideoAd(object : com.dratetia.support.ad.business.O000000o.O00000o0() {
            override fun onError(code: Int) {
                callback.O000000o("result", "0")
                webViewCallback(callback)
            }

            override fun onSuccess() {

            }

            // On close, the result depends on isSuccess() from the listener base class. A success
            // adds sdkExt from getSdkExt(); otherwise result is "0".
            override fun onClose() {
                if (isSuccess()) {
                    callback.O000000o("result", "1")
                    callback.O000000o("sdkExt", getSdkExt())
                    webViewCallback(callback)
                } else {
                    callback.O000000o("result", "0")
                    webViewCallback(callback)
                }
            }

            override fun onClick() {

            }
        })
    }

    /**
     * 下载后返奖
     */
    private fun rewardDownload(uri: Uri): Boolean {
        // action
        val action = uri.lastPathSegment ?: return false
        // 网页回调id
        val callbackId = uri.fragment
        // Handles "download" and "check". Both acknowledge callbackId before doing any work.
        when (action) {
            "download" -> {
                val callbackMsg = O00000Oo.O00000Oo(callbackId)
                webViewCallback(callbackMsg)
                val downloadCallback = uri.getQueryParameter("downloadCallback")
                val id = uri.getQueryParameter("id")
                val rewardContent = uri.getQueryParameter("rewardContent")
                val stepContent = uri.getQueryParameter("stepContent")
                val buttonContent = uri.getQueryParameter("buttonContent")
                // Stored before the ad lookup, so it stays pending even when the lookup below
                // returns early and no activity is started.
                downloadRewardCallbackMsg = O00000Oo.O00000Oo(downloadCallback)
                id?.let {
                    // Returns true without sending anything when the id was never stored by a
                    // check, or is not a CLAdData.
                    val ad = ads[id] as? CLAdData ?: return true
                    if (ad.O0000o0o().isNullOrBlank()) {
                        return true
                    }
                    // 只处理下载类型的广告
                    if (ad.O000OO00() == OpenType.Download.O000000o
                            || ad.O000OO00() == OpenType.GDTApk.O000000o
                    ) {
                        // Only Download and GDTApk ads open the activity. The result comes back
                        // through onActivityResult with requestCodeRewardDownload.
                        DownloadRewardActivity.O000000o(
                                fragment,
                                ad,
                                rewardContent,
                                requestCodeRewardDownload,
                                stepContent,
                                buttonContent
                        )
                    }
                }
            }
            "check" -> {
                val callbackMsg = O00000Oo.O00000Oo(callbackId)
                webViewCallback(callbackMsg)
                val checkIdsCallback = uri.getQueryParameter("checkIdsCallback")
                val ids = uri.getQueryParameter("ids")
                val callback = O00000Oo.O00000Oo(checkIdsCallback)
                ids?.let {
                    // Starts the retry loop with an empty collection and a count of 0.
                    checkRewardDownloadAd(
                            it,
                            mutableMapOf(),
                            callback,
                            0
                    )
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * 检测有没有广告
     * @param callback 回调, 返回可用的广告id
     */
    fun checkEncourageVideoAds(callback: O00000Oo) {
        // The request code is set on wrapper before the lookup.
        wrapper.O000000o(requestCodePlayEncourageVideo)
        // On success the reply lists O000000o_2.O00000Oo() as the available ids, not the zoneId
        // the listener receives. On failure the ids are empty.
        wrapper.O000000o(
                O000000o_2.O00000Oo(),
                object : com.dratetia.support.ad.business.O000000o.O000000o_2 {
                    override fun success(zoneId: String) {
                        callback.O000000o("ids", O000000o_2.O00000Oo())
                        webViewCallback(callback)
                    }

                    override fun fail(code: Int) {
                        callback.O000000o("ids", "")
                        webViewCallback(callback)
                    }
                })
    }

    /**
     * 播放激励视频
     * @param id 激励视频ID
     */
    fun playEncourageVideoAd(id: String, playEncourageVideoCallbackMsg: O00000Oo?) {
        // The given message replaces any pending one. A reply still pending for an earlier play is
        // dropped.
        this.playEncourageVideoCallbackMsg = playEncourageVideoCallbackMsg
        O000000o_2.O000000o("3")
        wrapper.O000000o(id, object : com.dratetia.support.ad.business.O000000o.O00000Oo {
            // Success sends result "1" and failure sends "-2". Both clear the field, so a later
            // onActivityResult for this play sends nothing more.
            override fun success() {
                O000000o_2.O000000o("4")
                this@CommonBrowserAdHelper.playEncourageVideoCallbackMsg?.let {
                    it.O000000o("result", "1")
                    webViewCallback(it)
                }
                this@CommonBrowserAdHelper.playEncourageVideoCallbackMsg = null
            }

            override fun fail() {
                this@CommonBrowserAdHelper.playEncourageVideoCallbackMsg?.let {
                    it.O000000o("result", "-2")
                    webViewCallback(it)
                }
                this@CommonBrowserAdHelper.playEncourageVideoCallbackMsg = null
            }

            // A click only records O000000o_2.O000000o("5"). Close, show and complete send
            // nothing.
            override fun adClick() {
                O000000o_2.O000000o("5")
            }

            override fun adClose() {

            }

            override fun show() {

            }

            override fun complete() {

            }

        })
    }

    /**
     * 返奖下载检测广告
     */
    private fun checkRewardDownloadAd(
            ids: String,
            successAd: MutableMap<String, com.dratetia.support.ad.data.O000000o_2>,
            callback: O00000Oo,
            count: Int
    ) {
        // Loads the ids at most three times: calls with count 0, 1 and 2 load, and count 3 replies
        // with empty ids. For "a,b,c": if a passes, the next call loads "b,c" with count 1, and if
        // b and c keep failing, the reply after the third load is "".
        if (count >= 3) {
            callback.O000000o("ids", "")
            webViewCallback(callback)
            return
        }
        O00000o0_2.O000000o(
                ids.split(",").toTypedArray(),
                object : com.dratetia.support.ad.load.O000000o_2 {
                    // An ad that passes checkDownloadAd is kept in successAd. One that fails is
                    // queued for reloading, so a failing ad is tried again up to the limit.
                    override fun onLoadSuccessful(ad: List<com.dratetia.support.ad.data.O000000o_2>) {
                        val newIds = arrayListOf<String>()
                        ad.forEach {
                            if (checkDownloadAd(it)) {
                                successAd[it.O00000o0()] = it
                            } else {
                                newIds.add(it.O00000o0())
                            }
                        }

                        // When every ad in this round passed, ads is cleared and filled with all
                        // collected ads, and their keys are the reply. Any banner entries added
                        // earlier are lost at that point.
                        if (newIds.isEmpty()) {
                            ads.clear()
                            ads.putAll(successAd)
                            callback.O000000o("ids", ads.keys.joinToString(","))
                            webViewCallback(callback)
                        } else {
                            checkRewardDownloadAd(
                                    newIds.joinToString(","),
                                    successAd,
                                    callback,
                                    count + 1
                            )
                        }
                    }

                    // A load failure or an empty result replies with empty ids at once, even if
                    // earlier rounds had collected ads.
                    override fun onLoadFailed(ids: Array<out String>, message: String?, throwable: Throwable?) {
                        callback.O000000o("ids", "")
                        webViewCallback(callback)
                    }

                    override fun onLoadEmpty() {
                        callback.O000000o("ids", "")
                        webViewCallback(callback)
                    }
                }, com.dratetia.support.ad.load.O00000Oo.O00000o0, true
        )
    }

    // 判断应用有没有被安装
    private fun checkDownloadAd(ad: com.dratetia.support.ad.data.O000000o_2): Boolean {
        // Returns true only for a Download or GDTApk CLAdData whose app is not found on the
        // device. Every other ad returns false.
        if (ad is CLAdData) {
            if (ad.O000OO00() == OpenType.GDTApk.O000000o
                    || ad.O000OO00() == OpenType.Download.O000000o
            ) {
                if (!ad.O000OO0o().isNullOrBlank()) {
                    // When the deep link is present, it decides the result: if some activity can
                    // handle the link, the app counts as installed.
                    val intentStart = Intent(Intent.ACTION_VIEW, Uri.parse(ad.O000OO0o()))
                    if (intentStart.resolveActivity(fragment.requireContext().packageManager) != null) {
                        return false
                    }
                } else if (!ad.O000OOoO().isNullOrBlank()) {
                    try {
                        // getPackageInfo throws NameNotFoundException for a missing package. The
                        // catch then falls through to return true.
                        val packageInfo = fragment.requireContext().packageManager.getPackageInfo(ad.O000OOoO(), 0)
                        if (packageInfo != null) {
                            return false
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    // A download ad with neither a deep link nor a package name returns false.
                    return false
                }
                return true
            }
        }

        return false
    }

    /**
     * 检测Banner和图片的广告
     * @param ids Banner或者图片广告ID
     * @param callback 回调, 返回可用广告的id
     */
    fun checkBannerAd(ids: String, callback: O00000Oo) {
        // Keeps only CLAdData ads of show type Image or Mixed whose O00000oo() is not blank. They
        // are added to ads without clearing it, and their ids are the reply. Failure or an empty
        // result replies with empty ids.
        O00000o0_2.O000000o(
                ids.split(",").toTypedArray(),
                object : com.dratetia.support.ad.load.O000000o_2 {
                    override fun onLoadSuccessful(ad: List<com.dratetia.support.ad.data.O000000o_2>) {
                        val successAd = arrayListOf<String>()
                        ad.forEach {
                            if (it is CLAdData) {
                                if (it.O0000o00() == ShowType.Image.O000000o
                                        || it.O0000o00() == ShowType.Mixed.O000000o) {
                                    if (!it.O00000oo().isNullOrBlank()) {
                                        successAd.add(it.O00000o0())
                                        ads[it.O00000o0()] = it
                                    }
                                }
                            }
                        }
                        callback.O000000o("ids", successAd.joinToString(","))
                        webViewCallback(callback)
                    }

                    override fun onLoadFailed(ids: Array<out String>, message: String?, throwable: Throwable?) {
                        callback.O000000o("ids", "")
                        webViewCallback(callback)
                    }

                    override fun onLoadEmpty() {
                        callback.O000000o("ids", "")
                        webViewCallback(callback)
                    }
                }
        )
    }

    /**
     * Results for other request codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == requestCodePlayEncourageVideo) {
            playEncourageVideoCallbackMsg?.let {
                // Maps the video result code: 61 gives "1", 62 gives "0", 63 gives "-1", 64 gives
                // "-2", and any other code gives "-1".
                val result = when (resultCode) {
                    61 -> {
                        "1"
                    }
                    62 -> {
                        "0"
                    }
                    63 -> {
                        "-1"
                    }
                    64 -> {
                        "-2"
                    }
                    else -> "-1"
                }
                it.O000000o("result", result)
                webViewCallback(it)
            }
            // The field is cleared even when no message was pending, so a late wrapper callback
            // for the same play sends nothing.
            playEncourageVideoCallbackMsg = null
        } else if (requestCode == requestCodeRewardDownload) {
            downloadRewardCallbackMsg?.let {
                // Maps the download result code: 100 to 104 become "1" to "5", and any other code
                // becomes "2".
                val result = when (resultCode) {
                    100 -> {
                        "1"
                    }
                    101 -> {
                        "2"
                    }
                    102 -> {
                        "3"
                    }
                    103 -> {
                        "4"
                    }
                    104 -> {
                        "5"
                    }
                    else -> "2"
                }
                it.O000000o("result", result)
                webViewCallback(it)
            }
            downloadRewardCallbackMsg = null
        }
    }

    /**
     * All replies pass through here. Calls from a background thread are posted to the main-looper
     * handler, so webView.O000000o always runs on the main thread. A call already on the main
     * thread runs at once, in order.
     */
    private fun webViewCallback(callbackMsg: O00000Oo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                webView.O000000o(callbackMsg)
            }
        } else {
            webView.O000000o(callbackMsg)
        }
    }

}
