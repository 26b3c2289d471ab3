/*
 * Concrete managers implement share and report through the one listener field, which stays null
 * until registered.
 */
package org.cocos2dx.javascript.common.share;

import org.cocos2dx.javascript.common.share.model.ShareModel;

/**
 * Shares to one channel and tells the registered listener how it went.
 */
public abstract class AShareManager {
    protected OnShareListener listener;

    /**
     * A second registration replaces the first; only one listener is kept.
     */
    public void registerShareListener(OnShareListener listener) {
        this.listener = listener;
    }

    public void unRegisterShareListener() {
        listener = null;
    }

    public abstract void share(ShareModel model);

    public interface OnShareListener {
        void onSuccess(EnumShareChannel channel);

        void onFail(EnumShareChannel channel, String message);
    }
}
