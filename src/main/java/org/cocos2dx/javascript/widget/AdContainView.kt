/*
 * A FrameLayout that frames an ad. Each of its three constructors sets the img_ad_bg drawable as
 * the background, and getCompleteAdView places a given view inside it.
 */
package org.cocos2dx.javascript.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.auto98.tzbwz.R

/*
   广告整体容器
*/
class AdContainView : FrameLayout {
    constructor(context: Context) : super(context){
        this.setBackgroundResource(R.drawable.img_ad_bg)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        this.setBackgroundResource(R.drawable.img_ad_bg)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        this.setBackgroundResource(R.drawable.img_ad_bg)
    }


    /**
     * Returns this container and not adView. Android's addView throws IllegalStateException if
     * adView already has a parent.
     */
    fun getCompleteAdView(adView: View): View {
        addView(adView)
        return this
    }
}
