/*
 * Drives the page's custom URLs through the bridge and checks the callbacks each one produces and
 * the views it leaves behind. Each test opens the launcher afresh and fills only the ad inventory
 * it needs.
 */
package org.cocos2dx.javascript

import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import com.auto98.tzbwz.R
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.business.O00000Oo_2
import com.dratetia.support.ad.data.CLAdData
import com.dratetia.support.ad.data.O000000o_2
import com.dratetia.support.ad.data.OpenType
import com.dratetia.support.ad.data.ShowType
import com.dratetia.support.ad.ui.activity.DownloadRewardActivity
import com.dratetia.support.clutils.utils.O0000o
import com.dratetia.support.clwebview.O00000Oo
import org.cocos2dx.javascript.extra.ad.CommonBrowserAdHelper
import org.cocos2dx.javascript.widget.CountDownView
import org.cocos2dx.javascript.widget.dialog.NormalRewardTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

class BrowserBridgeTest : AppTest() {
    private lateinit var activity: AppActivity

    @Before
    fun openPage() {
        activity = launch().get()
    }

    /**
     * Null when the root holds no O00000Oo_2 child, and also when it holds more than one.
     */
    private fun webAd() = activity.page.children.filterIsInstance<O00000Oo_2>().singleOrNull()

    @Test
    fun commonAlertShowsTheDialogAndAnswersShowAndClose() {
        // Frames come only when the clock is moved, one frame per move.
        ShadowChoreographer.setPaused(true)
        // The markup inside the JSON checks that tags are dropped from the shown text.
        val param = Uri.encode("""{"title":"<b>领奖</b>","content":"今天<i>减重</i>"}""")
        // The hash names a callback that is answered with {} when the request is taken, before the
        // show callback s.
        assertTrue(activity.bridge("tzbwz://alert/common?param=$param&showCallBackName=s&closeCallBackName=c#cb1"))
        assertEquals(listOf("cb1({})", "s({})"), callbacks())
        // The dialog is the only child fragment of the browser fragment.
        val dialog = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.single() as NormalRewardTipDialog
        val view = dialog.requireView()
        assertEquals("领奖", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("今天减重", view.findViewById<TextView>(R.id.content).text.toString())
        val background = view.findViewById<View>(R.id.back_image)
        // Two 500 ms moves give two frames, enough for the background to start turning.
        repeat(2) { idle(500) }
        assertTrue(background.rotation > 0f)
        view.findViewById<View>(R.id.close_view).performClick()
        idle()
        assertEquals(listOf("cb1({})", "s({})", "c({})"), callbacks())
        val rotation = background.rotation
        idle(500)
        assertEquals("the closed dialog's background stops turning", rotation, background.rotation)
        // An unknown path or host is refused with false, which leaves the URL to the web view.
        assertFalse(activity.bridge("tzbwz://alert/other#cb2"))
        assertFalse(activity.bridge("tzbwz://unknown/common"))
    }

    @Test
    fun webAdPreloadsShowsAtItsPlaceAndCloses() {
        activity.bridge("tzbwz://webAd/preLoad?width=100&preLoadCallBack=p")
        // With no ad in the inventory, the preload answers height 0 and no type.
        assertEquals("p({\"height\":0})", callbacks().last())
        O00000o0_2.inventory.add(CLAdData("tzbwz_web", showType = ShowType.Mixed.O000000o))
        activity.bridge("tzbwz://webAd/preLoad?width=100&preLoadCallBack=p")
        // The height is O0000o.O000000o of the width, times 9, divided by 16; for example, a value
        // of 320 gives 180.
        assertEquals("p({\"height\":${O0000o.O000000o(100f) * 9 / 16},\"type\":2})", callbacks().last())
        activity.bridge("tzbwz://webAd/showAds?x=10&y=20&showAdsCallBack=sh&closeAdsCallBack=cl")
        assertEquals("sh({\"code\":1})", callbacks().last())
        val params = webAd()!!.layoutParams as FrameLayout.LayoutParams
        // x and y go through the same function to become the ad's margins.
        assertEquals(O0000o.O000000o(10f), params.leftMargin)
        assertEquals(O0000o.O000000o(20f), params.topMargin)
        activity.bridge("tzbwz://webAd/closeAds?closeAdsCallBack=cl")
        assertEquals("cl({\"code\":1})", callbacks().last())
        assertNull(webAd())
        // After a close, showing again without a new preload answers code 0.
        activity.bridge("tzbwz://webAd/showAds?x=10&y=20&showAdsCallBack=sh&closeAdsCallBack=cl")
        assertEquals("sh({\"code\":0})", callbacks().last())
    }

    @Test
    fun webAdCountdownClosesItAndErrorClickWaitsForATapOnTheAd() {
        O00000o0_2.inventory.add(CLAdData("tzbwz_web"))
        activity.bridge("tzbwz://webAd/preLoad?width=100&preLoadCallBack=p")
        activity.bridge("tzbwz://webAd/showAds?x=0&y=0&isShowClosebtn=1&showAdsCallBack=sh&closeAdsCallBack=end")
        // The countdown runs 5 s, so the ad is still up at 4.9 s and gone by 5.1 s.
        idle(4_900)
        assertTrue(webAd() != null)
        idle(200)
        assertNull(webAd())
        assertEquals("end({\"code\":1})", callbacks().last())

        activity.bridge("tzbwz://webAd/preLoad?width=100&preLoadCallBack=p")
        activity.bridge("tzbwz://webAd/showAds?x=0&y=0&isShowClosebtn=1&isErrorClick=1&showAdsCallBack=sh&closeAdsCallBack=tap")
        val countDown = webAd()!!.children.filterIsInstance<CountDownView>().single()
        // With isErrorClick, a tap on the countdown is ignored until the ad itself has been
        // tapped.
        countDown.performClick()
        assertTrue(webAd() != null)
        webAd()!!.performClick()
        countDown.performClick()
        assertNull(webAd())
        assertEquals("tap({\"code\":1})", callbacks().last())
    }

    @Test
    fun rewardVideoCheckStartAndPlay() {
        activity.bridge("tzbwz://encourageVideo/start?zoneId=z&adVideoCallBackName=v#r")
        // With no ad ready, start answers result 0 after the hash callback.
        assertEquals(listOf("r({})", "v({\"result\":\"0\"})"), callbacks())
        activity.bridge("tzbwz://encourageVideo/check?ids=x&checkIdsCallback=k#c1")
        assertEquals(listOf("c1({})", "k({\"ids\":\"\"})"), callbacks().takeLast(2))
        O00000o0_2.inventory.add(O000000o_2("tzbwz_reward"))
        // The answer lists the ready ad's id even though the request asked for x.
        activity.bridge("tzbwz://encourageVideo/check?ids=x&checkIdsCallback=k#r")
        assertEquals("k({\"ids\":\"tzbwz_reward\"})", callbacks().last())
        activity.bridge("tzbwz://encourageVideo/start?zoneId=z&adVideoCallBackName=v#r")
        assertEquals("v({\"result\":\"1\",\"sdkExt\":\"\"})", callbacks().last())
        activity.bridge("tzbwz://encourageVideo/play?id=tzbwz_reward&playEncourageVideoCallback=pl#r")
        assertEquals("pl({\"result\":\"1\"})", callbacks().last())
        // Playing the same id a second time answers -2.
        activity.bridge("tzbwz://encourageVideo/play?id=tzbwz_reward&playEncourageVideoCallback=pl#r")
        assertEquals("pl({\"result\":\"-2\"})", callbacks().last())
    }

    @Test
    fun rewardVideoActivityResultAnswersThePlayOnce() {
        // Result codes 61 to 64 give 1, 0, -1 and -2; any other code, such as 0, gives -1.
        for ((code, result) in listOf(61 to "1", 62 to "0", 63 to "-1", 64 to "-2", 0 to "-1")) {
            // idle = false keeps the play pending, so the answer comes from the result delivered
            // with request code 52313.
            activity.bridge("tzbwz://encourageVideo/play?id=none&playEncourageVideoCallback=pl#r", idle = false)
            shadowOf(activity).callOnActivityResult(52313, code, null)
            idle()
            assertEquals("pl({\"result\":\"$result\"})", callbacks().last())
            // Each play gets exactly one answer.
            assertEquals(1, callbacks().count { it.startsWith("pl(") })
            // Clearing the log starts each round with no callbacks.
            ShadowLog.clear()
        }
    }

    private fun downloadAd(id: String, packageName: String) =
        CLAdData(id, openType = OpenType.Download.O000000o, downloadUrl = "https://example.com/$id.apk", packageName = packageName)

    @Test
    fun rewardDownloadChecksInstalledAppsAndAnswersTheDownloadScreen() {
        O00000o0_2.inventory += listOf(downloadAd("a", "com.example.a"), downloadAd("b", "com.example.b"), CLAdData("w"))
        // Asking with w, which is not a download ad, empties the whole answer instead of dropping
        // only w.
        activity.bridge("tzbwz://rewardDownload/check?ids=a,b,w&checkIdsCallback=k#r")
        assertEquals("k({\"ids\":\"\"})", callbacks().last())
        activity.bridge("tzbwz://rewardDownload/check?ids=a,b&checkIdsCallback=k#r")
        // The order of the ids is not fixed, so they are compared as a set.
        assertEquals(setOf("a", "b"), callbacks().last().substringAfter("\"ids\":\"").substringBefore("\"").split(",").toSet())

        // Codes 100 to 104 map to 1 through 5; any other code, such as 7, gives 2.
        for ((code, result) in listOf(100 to "1", 101 to "2", 102 to "3", 103 to "4", 104 to "5", 7 to "2")) {
            activity.bridge("tzbwz://rewardDownload/download?id=a&downloadCallback=d&rewardContent=r#r")
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(DownloadRewardActivity::class.java.name, started.intent.component!!.className)
            shadowOf(activity).receiveResult(started.intent, code, null)
            assertEquals("d({\"result\":\"$result\"})", callbacks().last())
        }

        // Once com.example.a is installed, asking for a and b answers no ids.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.a" })
        activity.bridge("tzbwz://rewardDownload/check?ids=a,b&checkIdsCallback=k#r")
        assertEquals("k({\"ids\":\"\"})", callbacks().last())
    }

    @Test
    fun bannerCheckKeepsImageAndMixedAdsWithAnImage() {
        O00000o0_2.inventory += listOf(
            CLAdData("i", showType = ShowType.Image.O000000o, image = "https://example.com/i.png"),
            CLAdData("m", showType = ShowType.Mixed.O000000o, image = "https://example.com/m.png"),
            CLAdData("v", showType = ShowType.Video.O000000o, image = "https://example.com/v.png"),
            CLAdData("n", showType = ShowType.Image.O000000o)
        )
        val fragment = activity.supportFragmentManager.fragments[0]
        // A new helper on the same root and web view answers the banner check directly.
        CommonBrowserAdHelper(activity.page as FrameLayout, activity.webView, fragment).checkBannerAd("i,m,v,n", O00000Oo.O00000Oo("bn"))
        idle()
        // Image and Mixed ads that have an image pass, in inventory order; the Video ad and the
        // Image ad without an image do not.
        assertEquals("bn({\"ids\":\"i,m\"})", callbacks().last())
    }
}
