/*
 * Turns a share channel into a manager that carries it out. Both WeChat channels build a webpage
 * message from the ShareModel and hand it to the WeChat SDK; the copy-link channel writes the link
 * to the clipboard. Each manager reports through the listener inherited from AShareManager, which
 * may be unset.
 */
package org.cocos2dx.javascript.common.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.auto98.tzbwz.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.common.share.model.ShareModel;

public class ShareManagerUtils {

    /**
     * The manager for a channel, or null for a channel that shares nothing by itself.
     */
    public static AShareManager getShareManager(Activity activity, EnumShareChannel channel) {
        // A null channel makes this enum switch throw a NullPointerException; TYPE_REFRESH and
        // every other channel get null.
        switch (channel) {
            case TYPE_WEIXIN:
            case TYPE_WEIXIN_CIRCLE:
                // One class serves both WeChat channels; the channel it keeps chooses the scene
                // and labels the reports.
                return new WeixinShareManager(activity, channel);
            case TYPE_COPY_LINK:
                return new CopyLinkShareManager(activity);
            default:
                return null;
        }
    }

    /** Sends the page to a WeChat chat or to the moments. */
    private static class WeixinShareManager extends AShareManager {
        private final Activity activity;
        private final EnumShareChannel channel;

        WeixinShareManager(Activity activity, EnumShareChannel channel) {
            this.activity = activity;
            this.channel = channel;
        }

        @Override
        public void share(ShareModel model) {
            String appId = activity.getString(R.string.wx_app_id);
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
            // Without WeChat installed, the failure is reported and nothing is registered or sent.
            if (!api.isWXAppInstalled()) {
                fail("未安装微信");
                return;
            }
            api.registerApp(appId);
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = model.getUrl();
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = model.getTitle();
            message.description = model.getContent();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds makes the transaction tag vary from call to call.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // TYPE_WEIXIN_CIRCLE posts to the timeline; the other channel that reaches here,
            // TYPE_WEIXIN, sends to a chat.
            req.scene = channel == EnumShareChannel.TYPE_WEIXIN_CIRCLE
                    ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            // Only a refused request reaches the listener; an accepted one reports nothing from
            // this class.
            if (!api.sendReq(req)) {
                fail("分享失败");
            }
        }

        /**
         * Failures are dropped when no listener is registered.
         */
        private void fail(String message) {
            if (listener != null) {
                listener.onFail(channel, message);
            }
        }
    }

    /** Puts the page's link on the clipboard. */
    private static class CopyLinkShareManager extends AShareManager {
        private final Activity activity;

        CopyLinkShareManager(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void share(ShareModel model) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries the link under the label url.
            clipboard.setPrimaryClip(ClipData.newPlainText("url", model.getUrl()));
            // Copying always reports success, because setPrimaryClip returns nothing to check.
            if (listener != null) {
                listener.onSuccess(EnumShareChannel.TYPE_COPY_LINK);
            }
        }
    }
}
