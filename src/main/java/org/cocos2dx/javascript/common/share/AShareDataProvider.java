/*
 * Builds the share buttons for a share dialog. A subclass supplies the channels and their order
 * through initShareChannel, and the content for each channel through getShareModel.
 * getShareChannel clears the shared btnModels list, then calls one add method per channel; each
 * method may append a ShareViewModel holding an icon, a label and the channel type. By default the
 * TYPE_WEIXIN, TYPE_WEIXIN_CIRCLE, TYPE_DOWNLOAD, TYPE_COPY_LINK, TYPE_SMS and TYPE_REFRESH
 * methods append a button, while the friend, Sina, QQ, QQ Zone and favorite methods append nothing
 * unless overridden.
 */
package org.cocos2dx.javascript.common.share;

import com.auto98.tzbwz.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.common.share.model.ShareModel;
import org.cocos2dx.javascript.common.share.model.ShareViewModel;

/**
 * <p>分享数据工厂</p>
 * <p>分享数据都从这里获取</p>
 */

public abstract class AShareDataProvider {

    /**
     * Reused across calls: each getShareChannel clears it and returns this same instance, so a
     * later call also changes a list handed out earlier.
     */
    protected List<ShareViewModel> btnModels = new ArrayList<>();

    /**
     * 增加分享提示语
     */
    protected String getShareTitle(){
        // Subclasses override this to change the heading; ShareHelper puts it on the dialog title
        // view.
        return "分享到";
    }

    /**
     * 获取分享平台
     */
    public List<ShareViewModel> getShareChannel() {
        btnModels.clear();
        EnumShareChannel[] channels = initShareChannel();
        // A null channel array returns null rather than an empty list, and ShareHelper uses that
        // null to skip building its dialog.
        if(channels == null)
            return null;

        int count = channels.length;
        for(int i =0; i < count; i++){
            // Buttons follow array order. A channel listed twice gets two buttons if its add
            // method appends one, and unmatched values are ignored.
            switch (channels[i]) {
                case TYPE_CHEYOU:
                    addFriendBtn();
                    break;
                case TYPE_WEIXIN:
                    addWeixinBtn();
                    break;
                case TYPE_WEIXIN_CIRCLE:
                    addCircleBtn();
                    break;
                case TYPE_SINA:
                    addSinaBtn();
                    break;
                case TYPE_QQ:
                    addQQBtn();
                    break;
                case TYPE_QQ_ZONE:
                    addQQZone();
                    break;
                case TYPE_DOWNLOAD:
                    addDownloadBtn();
                    break;
                case TYPE_COPY_LINK:
                    addCopyLinkBtn();
                    break;
                case TYPE_SMS:
                    addSmsBtn();
                    break;
                case TYPE_REFRESH:
                    addRefresh();
                    break;
                case TYPE_FAVORITE:
                    addFavorite();
                    break;
                default:
                    break;
            }
        }
        return btnModels;
    }

    /**
     * 获取指定渠道的分享数据
     */
    protected abstract ShareModel getShareModel(EnumShareChannel channel );

    /**
     * 分享的渠道和顺序
     */
    protected abstract EnumShareChannel[] initShareChannel();

    /**
     * 添加车友会分享按钮
     */
    protected void addFriendBtn() {

    }

    /**
     * 添加微信分享按钮
     */
    protected void addWeixinBtn() {
        // Each appended button carries its channel type, which is later handed back to
        // getShareModel when the button is tapped.
        ShareViewModel wxButton = new ShareViewModel();
        wxButton.setImgRes(R.drawable.clshare_selector_share_weixin);
        wxButton.setName("微信");
        wxButton.setType(EnumShareChannel.TYPE_WEIXIN);
        btnModels.add(wxButton);
    }

    /**
     * 添加朋友圈分享按钮
     */
    protected void addCircleBtn() {
        ShareViewModel circleButton = new ShareViewModel();
        circleButton.setImgRes(R.drawable.clshare_selector_share_weixin_circle);
        circleButton.setName("朋友圈");
        circleButton.setType(EnumShareChannel.TYPE_WEIXIN_CIRCLE);
        btnModels.add(circleButton);
    }

    /**
     * 添加新浪微博分享按钮
     */
    protected void addSinaBtn() {

    }

    /**
     * 添加QQ分享按钮
     */
    protected void addQQBtn() {

    }

    /**
     * QQ空间
     */
    protected void addQQZone() {

    }

    /**
     * 添加下载原图按钮
     */
    protected void addDownloadBtn() {
        ShareViewModel image = new ShareViewModel();
        image.setImgRes(R.drawable.clshare_selector_share_download);
        image.setName("下载原图");
        image.setType(EnumShareChannel.TYPE_DOWNLOAD);
        btnModels.add(image);
    }

    /**
     * 复制链接按钮
     */
    protected void addCopyLinkBtn() {
        ShareViewModel copyButton = new ShareViewModel();
        copyButton.setImgRes(R.drawable.clshare_selector_share_copy);
        copyButton.setName("复制链接");
        copyButton.setType(EnumShareChannel.TYPE_COPY_LINK);
        btnModels.add(copyButton);
    }

    /**
     * 短信
     */
    protected void addSmsBtn() {
        ShareViewModel smsButton  = new ShareViewModel();
        smsButton.setImgRes(R.drawable.clshare_selector_share_sms);
        smsButton.setName("短信");
        smsButton.setType(EnumShareChannel.TYPE_SMS);
        btnModels.add(smsButton);
    }

    /**
     * Like every add method this can be overridden, so a subclass can drop or restyle the refresh
     * button.
     */
    protected void addRefresh(){
        ShareViewModel refreshBtn  = new ShareViewModel();
        refreshBtn.setImgRes(R.drawable.clshare_selector_refresh_icon_bg);
        refreshBtn.setName("刷新");
        refreshBtn.setType(EnumShareChannel.TYPE_REFRESH);
        btnModels.add(refreshBtn);
    }

    /**
     * Empty by default, so TYPE_FAVORITE yields no button unless a subclass overrides this.
     */
    protected void addFavorite(){}
}
