/*
 * Shows a share dialog and passes the chosen channel to a share manager. setShareDataProvider
 * stores the provider and, if it returns channels, builds a fresh ShareDialog whose content
 * ShareViewFactory creates for the current EnumShareType. shareWithDialog then installs the click
 * handler and shows that dialog, so it needs a provider with channels to have been set first. A
 * tap, or a direct share call, goes through doShare, which fetches an AShareManager for the
 * channel, registers the stored OnShareListener and passes it the provider's ShareModel. The type
 * must be set through the constructor or prepare before the provider, because the views are built
 * at that point.
 */
package org.cocos2dx.javascript.common.share;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.auto98.tzbwz.R;
import com.dratetia.clshare.impl.ShareDialog;

import org.cocos2dx.javascript.common.share.view.ShareViewFactory;

public class ShareHelper {
    private Activity mContext;
    private ShareDialog mDialog;
    private LinearLayout container;
    private TextView titleTv;
    private AShareDataProvider modelProvider;
    /**
     * Registered on each newly fetched manager in doShare, so it must be set before sharing to
     * take effect.
     */
    private AShareManager.OnShareListener mListenter;
    private OnClickShareListener shareListener;
    /**
     * Replaced on every doShare, so unRegisterShareListener reaches only the most recent manager.
     */
    private AShareManager shareManager;
    private EnumShareType type;

    public void registerShareListener(AShareManager.OnShareListener listener) {
        this.mListenter = listener;
    }

    public void unRegisterShareListener() {
        if (shareManager != null) {
            shareManager.unRegisterShareListener();
        }
        mListenter = null;
    }

    public void setShareDataProvider(AShareDataProvider provider) {
        this.modelProvider = provider;

        // getShareChannel runs here and again in updateShareView, rebuilding the provider's list
        // each time; a null result leaves the dialog unbuilt or unchanged.
        if(modelProvider.getShareChannel() != null)
            updateShareView(provider);
    }

    public AShareDataProvider getShareDataProvider() {
        return modelProvider;
    }

    public ShareHelper(Activity context) {
        this.mContext = context;
    }

    public ShareHelper(Activity context, EnumShareType type) {
        this.mContext = context;
        this.type = type;
    }

    private void initDialog(Activity context) {
        // A new dialog is built on every provider change, and its cancel button only dismisses it.
        mDialog = new ShareDialog(context);
        mDialog.setContentView(R.layout.widget_dialog_share);

        container = mDialog.findViewById(R.id.dialog_content);
        titleTv = mDialog.findViewById(R.id.share_title);
        mDialog.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
    }
    private ShareViewFactory shareViewFactory;

    public void prepare(EnumShareType type) {
        this.type = type;
    }

    private void updateShareView( AShareDataProvider modelProvider) {
        if (mContext == null) {
            return;
        }

        initDialog(mContext);
        //add title
        titleTv.setText(modelProvider.getShareTitle());

        shareViewFactory = new ShareViewFactory(mContext);
        if (container != null) {
            container.removeAllViews();
            // Reads the type field, so a prepare call made after the provider was set does not
            // change these views.
            View v = shareViewFactory.factoryShareView(type , modelProvider.getShareChannel());
            container.addView(v);
        }
    }

    public void shareWithDialog() {
        if (mContext == null || mContext.isFinishing()) {
            return;
        }

        // Replaces any earlier listener on each call. A tap shares first, then notifies
        // shareListener, then dismisses the dialog.
        shareViewFactory.setOnShareViewClickListener(new ShareViewFactory.OnShareViewClickListener() {
            @Override
            public void onClick(Context context, EnumShareChannel type, EnumShareType sceneType) {
                doShare(type);

                if(null != shareListener){
                    shareListener.onClickShare(context, type, sceneType);
                }

                mDialog.dismiss();
            }
        });


        mDialog.show();
    }

    public boolean isShowing(){
        return mDialog != null && mDialog.isShowing();
    }

    public OnClickShareListener getShareListener() {
        return shareListener;
    }

    public void setShareListener(OnClickShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Shares without the dialog, but a provider must already be set, because doShare asks it for
     * the ShareModel.
     */
    public void share(EnumShareChannel type) {
        if (this.mContext == null) {
            return;
        }
        doShare(type);
    }

    private void doShare(EnumShareChannel type) {
        if (this.mContext == null) {
            return;
        }
        // A null manager for the channel means nothing is shared.
        shareManager = ShareManagerUtils.getShareManager(mContext, type);
        if (shareManager != null) {
            shareManager.registerShareListener(mListenter);
            shareManager.share(modelProvider.getShareModel(type));
        }
    }

    /**
     * Notified after a dialog tap has gone through doShare, with the tapped channel and the scene
     * type.
     */
    public interface OnClickShareListener {
        void onClickShare(Context context, EnumShareChannel type, EnumShareType station);
    }
}
