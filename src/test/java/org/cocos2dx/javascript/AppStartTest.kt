/*
 * Starts the app under Robolectric and checks what launch and later intents do. The tests cover
 * the splash and service start, where the page comes from, and the ongoing notification that opens
 * AppActivity. They also check that the OAID report goes out exactly once whether the id is ready,
 * late or never arrives.
 */
package org.cocos2dx.javascript

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.auto98.tzbwz.R
import com.dratetia.support.clutils.utils.O00000Oo
import org.cocos2dx.javascript.service.NotificationService
import org.cocos2dx.javascript.web.OaidReportHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class AppStartTest : AppTest() {
    @Test
    fun launcherOpensSplashStartsNotificationAndLoadsHomePage() {
        val activity = launch().get()
        assertEquals(SplashAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(NotificationService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        assertEquals("http://localhost:8080/", shadowOf(activity.webView).lastLoadedUrl)
    }

    @Test
    fun pageComesFromIntentDataAndLaterHandOvers() {
        val controller = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")))
        assertEquals("https://example.com/a", shadowOf(controller.get().webView).lastLoadedUrl)
        // A non-http scheme still counts as data, so the page switches to home_url instead of
        // staying.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("tzbwz://home")))
        assertEquals("http://localhost:8080/", shadowOf(controller.get().webView).lastLoadedUrl)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/b")))
        assertEquals("https://example.com/b", shadowOf(controller.get().webView).lastLoadedUrl)
    }

    @Test
    fun notificationShowsTheAppAndOpensTheLauncher() {
        val service = Robolectric.setupService(NotificationService::class.java)
        val notification = shadowOf(service).lastForegroundNotification
        // Inflates the notification's remote view so its texts can be read.
        val view = notification.contentView.apply(service, null)
        assertEquals("体重保卫战", view.findViewById<TextView>(R.id.title_view).text)
        assertEquals("减肥领红包~", view.findViewById<TextView>(R.id.content_view).text)
        assertEquals(AppActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
    }

    /**
     * Counts report log lines, so a second report would show as 2.
     */
    private fun oaidReports() = ShadowLog.getLogsForTag("AdStatistic").count { it.msg == "event 2" }

    @Test
    fun oaidThereIsReportedOnceAtOnce() {
        // With the id set before startReport, the report is expected at once.
        O00000Oo.oaid = "oaid"
        OaidReportHelper.startReport()
        assertEquals(1, oaidReports())
        idle(20_000)
        assertEquals(1, oaidReports())
    }

    @Test
    fun oaidArrivingWithin15sIsReportedOnceWhenItComes() {
        // There is no startReport call in this test or the next; the report they see comes from
        // one already running when the test begins.
        idle(3_000)
        assertEquals(0, oaidReports())
        O00000Oo.oaid = "oaid"
        // The report may lag the id by up to one second.
        idle(1_000)
        assertEquals(1, oaidReports())
        idle(20_000)
        assertEquals(1, oaidReports())
    }

    @Test
    fun oaidNeverArrivingIsReportedOnceAt15s() {
        // Nothing is reported at 14.5 s; by the end, the single report has gone out.
        idle(14_500)
        assertEquals(0, oaidReports())
        idle(20_000)
        assertEquals(1, oaidReports())
    }
}
