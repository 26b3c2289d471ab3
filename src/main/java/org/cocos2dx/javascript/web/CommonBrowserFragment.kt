/*
 * Shows one page in a CLWebView and answers what the page asks for through custom URLs. The web
 * view is the first child of a FrameLayout root into which CommonBrowserAdHelper also adds ads.
 * AppActivity drives the fragment through loadUrl and onActivityResult.
 */
package org.cocos2dx.javascript.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dratetia.support.clwebview.CLWebView
import org.cocos2dx.javascript.common.share.AShareDataProvider
import org.cocos2dx.javascript.common.share.AShareManager
import org.cocos2dx.javascript.common.share.EnumShareChannel
import org.cocos2dx.javascript.common.share.EnumShareType
import org.cocos2dx.javascript.common.share.ShareHelper
import org.cocos2dx.javascript.common.share.model.ShareModel
import org.cocos2dx.javascript.extra.ad.CommonBrowserAdHelper

/**
 * The page, and its bridge: every URL that is not http(s) is a request from the page to the app.
 */
class CommonBrowserFragment : Fragment() {
    private lateinit var webView: CLWebView
    private lateinit var adHelper: CommonBrowserAdHelper

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(requireContext())
        webView = CLWebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // Added first, the web view stays at index 0, so ad views added to the root later lie on
        // top of it.
        root.addView(webView)
        adHelper = CommonBrowserAdHelper(root, webView, this)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                // Returning true stops the web view from loading the URL and false lets it load;
                // the ad helper's answer for other URLs is used the same way.
                return when {
                    uri.scheme == "http" || uri.scheme == "https" -> false
                    uri.host == "share" -> share(uri)
                    else -> adHelper.handleAction(uri)
                }
            }
        }
        // The url argument is required. newInstance always sets it; without it, requireArguments
        // or !! throws.
        webView.loadUrl(requireArguments().getString(KEY_URL)!!)
        return root
    }

    /**
     * Calling this before onCreateView throws, because the lateinit webView is not set yet.
     */
    fun loadUrl(url: String) = webView.loadUrl(url)

    /** Opens the share panel for the page's title, content, url and image. */
    private fun share(uri: Uri): Boolean {
        // A query parameter that the URL lacks becomes a null field.
        val model = ShareModel(
            uri.getQueryParameter("title"), uri.getQueryParameter("content"),
            uri.getQueryParameter("url"), uri.getQueryParameter("image")
        )
        val helper = ShareHelper(requireActivity(), EnumShareType.TYPE_BROWSER)
        helper.setShareDataProvider(object : AShareDataProvider() {
            override fun getShareModel(channel: EnumShareChannel) = model

            // ShareManagerUtils has no manager for TYPE_REFRESH, so the panel listener set below
            // reloads the page for it instead.
            override fun initShareChannel() = arrayOf(
                EnumShareChannel.TYPE_WEIXIN, EnumShareChannel.TYPE_WEIXIN_CIRCLE,
                EnumShareChannel.TYPE_COPY_LINK, EnumShareChannel.TYPE_REFRESH
            )
        })
        helper.registerShareListener(object : AShareManager.OnShareListener {
            override fun onSuccess(channel: EnumShareChannel) = toast(if (channel == EnumShareChannel.TYPE_COPY_LINK) "链接已复制" else "分享成功")

            override fun onFail(channel: EnumShareChannel, message: String) = toast(message)
        })
        // Every panel tap arrives here; only refresh acts on it.
        helper.setShareListener { _, type, _ ->
            if (type == EnumShareChannel.TYPE_REFRESH) webView.reload()
        }
        helper.shareWithDialog()
        return true
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results come here through AppActivity and go on to the ad helper, which answers the
        // page.
        adHelper.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val KEY_URL = "url"

        @JvmStatic
        fun newInstance(url: String) = CommonBrowserFragment().apply {
            // Read back under KEY_URL in onCreateView.
            arguments = Bundle().apply { putString(KEY_URL, url) }
        }
    }
}
