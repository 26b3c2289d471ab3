package org.cocos2dx.javascript

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.auto98.tzbwz.R
import com.dratetia.support.O000000o.O00000o
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.ad.data.CLAdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SplashAdTest : AppTest() {
    private fun splash(intent: Intent? = null) = Robolectric.buildActivity(SplashAdActivity::class.java, intent).setup().get()

    private val SplashAdActivity.skip get() = findViewById<TextView>(R.id.skip_tv)

    private fun withSplashAd(deepLink: String? = null) = O00000o0_2.inventory.add(CLAdData("tzbwz_splash", deepLink = deepLink))

    @Test
    fun adShowsCountsDownAndFinishesAfterFiveSeconds() {
        withSplashAd()
        val activity = splash()
        idle()
        assertEquals("5 跳过", activity.skip.text)
        idle(1_000)
        assertEquals("4 跳过", activity.skip.text)
        idle(3_000)
        assertFalse(activity.isFinishing)
        idle(1_000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipAfterTheAdShowsFinishesAtOnce() {
        withSplashAd()
        val activity = splash()
        idle()
        activity.skip.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAnAdTheProgressShowsAndTheSplashFinishesByItself() {
        val activity = splash()
        idle()
        assertEquals(View.INVISIBLE, activity.skip.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_skip).visibility)
        idle(1_700)
        assertFalse(activity.isFinishing)
        idle(100)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inReviewTheAppStartsWithTheSplashDataAndExtras() {
        O00000o.O000000o().values["tzbaoandroid" to "in_review"] = "1"
        val activity = splash(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/r")).putExtra("from", "push"))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AppActivity::class.java.name, next.component!!.className)
        assertEquals("https://example.com/r", next.dataString)
        assertEquals("push", next.getStringExtra("from"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tapOnTheAdOpensItsLinkAndFinishes() {
        withSplashAd("https://example.com/ad")
        val activity = splash()
        idle()
        (activity.findViewById<ViewGroup>(R.id.ad_view)).getChildAt(0).performClick()
        assertEquals("https://example.com/ad", shadowOf(activity).nextStartedActivity.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun remoteClickRateDecidesWhetherSkipStaysClickable() {
        for ((rate, clickable) in listOf("100" to false, "" to true, "many" to true)) {
            O00000o.O000000o().values["tzbaoandroid" to "ad_splash_click"] = rate
            withSplashAd()
            val activity = splash()
            idle()
            assertTrue(activity.skip.isClickable)
            idle(1_000)
            assertEquals(rate, clickable, activity.skip.isClickable)
            assertEquals(1f, activity.findViewById<View>(R.id.skip_layout).alpha)
        }
    }
}
