// Stand-in for the ad SDK's ad view (web ads and the splash): a plain box labelled as an ad.
package com.dratetia.support.ad.business

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class O00000Oo_2(context: Context) : FrameLayout(context) {
    init {
        addView(TextView(context).apply {
            text = "广告"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
