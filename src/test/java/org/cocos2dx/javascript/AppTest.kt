/*
 * Base class for the app's Robolectric tests. It launches AppActivity, reaches the page's views,
 * feeds URLs to the page's WebViewClient, reads the callbacks the page received and moves the main
 * looper's clock. bridge idles by default so posted work runs; idle = false acts before that work.
 */
package org.cocos2dx.javascript

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.auto98.tzbwz.R
import com.dratetia.support.O000000o.O00000o
import com.dratetia.support.ad.O00000o0_2
import com.dratetia.support.clutils.utils.O00000Oo
import com.dratetia.support.clwebview.CLWebView
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The app as a person starts it, with the stand-ins' state cleared after each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun clearStandIns() {
        O00000o0_2.inventory.clear()
        O00000o.O000000o().values.clear()
        O00000Oo.oaid = ""
    }

    /**
     * setup drives the activity through create, start and resume, so init has run before the test
     * sees it.
     */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityController<AppActivity> =
        Robolectric.buildActivity(AppActivity::class.java, intent).setup()

    val AppActivity.page: ViewGroup
        get() = supportFragmentManager.findFragmentById(R.id.browser_container)!!.requireView() as ViewGroup

    val AppActivity.webView: CLWebView
        get() = page.getChildAt(0) as CLWebView

    /** Hands a URL to the page's WebViewClient, as the web view does when the page opens it. */
    fun AppActivity.bridge(url: String, idle: Boolean = true): Boolean =
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url).also { if (idle) idle() }

    /** The page callbacks run so far, as `name(json)`. */
    fun callbacks(): List<String> = ShadowLog.getLogsForTag("CLWebView").map { it.msg }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; 0 runs only what
     * is already due.
     */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
