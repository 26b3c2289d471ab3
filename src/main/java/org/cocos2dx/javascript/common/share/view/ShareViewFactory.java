/*
 * Builds a horizontal row of equal-width buttons from ShareViewModel entries. Every tap goes to
 * the single OnShareViewClickListener, together with the button's channel and the scene type given
 * when the row was built.
 */
package org.cocos2dx.javascript.common.share.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cocos2dx.javascript.common.share.EnumShareChannel;
import org.cocos2dx.javascript.common.share.EnumShareType;
import org.cocos2dx.javascript.common.share.model.ShareViewModel;

import java.util.List;

/**
 * Builds the row of share buttons: an icon over a label each.
 */
public class ShareViewFactory {
    private final Context context;
    private OnShareViewClickListener listener;

    public ShareViewFactory(Context context) {
        this.context = context;
    }

    public void setOnShareViewClickListener(OnShareViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * An empty list gives an empty row. Every button captures sceneType and passes it back
     * unchanged on each tap.
     */
    public View factoryShareView(EnumShareType sceneType, List<ShareViewModel> models) {
        LinearLayout row = new LinearLayout(context);
        for (ShareViewModel model : models) {
            TextView button = new TextView(context);
            button.setText(model.getName());
            button.setGravity(Gravity.CENTER);
            // Resource id 0 leaves the top slot empty, so a model without imgRes shows only its
            // label.
            button.setCompoundDrawablesWithIntrinsicBounds(0, model.getImgRes(), 0, 0);
            // The listener is read at click time, as it is set after the view is built.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(context, model.getType(), sceneType);
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, four models give each
            // button a quarter of the width.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    public interface OnShareViewClickListener {
        void onClick(Context context, EnumShareChannel type, EnumShareType sceneType);
    }
}
