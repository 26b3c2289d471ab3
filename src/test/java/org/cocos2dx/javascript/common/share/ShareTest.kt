package org.cocos2dx.javascript.common.share

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.auto98.tzbwz.R
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppTest
import org.cocos2dx.javascript.common.share.EnumShareChannel.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class ShareTest : AppTest() {
    private val url = "https://example.com/s"

    private fun AppActivity.openPanel(): Dialog {
        bridge("tzbwz://share?title=T&content=C&url=${Uri.encode(url)}")
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.buttons() =
        (findViewById<ViewGroup>(R.id.dialog_content).getChildAt(0) as ViewGroup).children.map { it as TextView }.toList()

    private fun Dialog.tap(name: String) = buttons().single { it.text == name }.performClick()

    @Test
    fun sharePanelListsTheChannelsAndCopiesTheLink() {
        val activity = launch().get()
        val panel = activity.openPanel()
        assertEquals("分享到", panel.findViewById<TextView>(R.id.share_title).text)
        assertEquals(listOf("微信", "朋友圈", "复制链接", "刷新"), panel.buttons().map { it.text.toString() })
        panel.tap("复制链接")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast())
        assertFalse(panel.isShowing)
    }

    @Test
    fun refreshReloadsWeChatAbsentFailsAndCancelCloses() {
        val activity = launch().get()
        activity.openPanel().tap("刷新")
        assertEquals(1, shadowOf(activity.webView).reloadInvocations)
        activity.openPanel().tap("朋友圈")
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast())
        val panel = activity.openPanel()
        panel.findViewById<TextView>(R.id.share_cancel).performClick()
        assertFalse(panel.isShowing)
    }

    private class Provider(val channels: Array<EnumShareChannel>?) : AShareDataProvider() {
        override fun getShareModel(channel: EnumShareChannel) = null
        override fun initShareChannel() = channels
    }

    @Test
    fun channelListFollowsTheHooks() {
        val provider = Provider(arrayOf(TYPE_SMS, TYPE_CHEYOU, TYPE_SINA, TYPE_QQ, TYPE_QQ_ZONE, TYPE_FAVORITE, TYPE_DOWNLOAD))
        assertEquals(listOf("短信", "下载原图"), provider.shareChannel.map { it.name })
        assertEquals(listOf("短信", "下载原图"), provider.shareChannel.map { it.name })
        assertNull(Provider(null).shareChannel)
    }
}
