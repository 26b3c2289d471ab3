/*
 * Shows a non-cancelable reward dialog built from the NormalRewardModel that newInstance stores in
 * the fragment's arguments. onViewCreated binds four images, optional HTML title and content, and
 * the cached AdCache.adView, then spins the back image without end. onStart sizes the window, show
 * replaces any fragment under the same tag, and onDestroy clears AdCache, stops the spin and calls
 * close.
 */
package org.cocos2dx.javascript.widget.dialog

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.auto98.tzbwz.R
import com.facebook.drawee.view.SimpleDraweeView

import org.cocos2dx.javascript.model.jsbridge.NormalRewardModel
import org.cocos2dx.javascript.utils.AdCache
import org.cocos2dx.javascript.widget.AdContainView

class NormalRewardTipDialog : DialogFragment() {

    /**
     * Invoked once from onDestroy, whatever caused the dialog to go away.
     */
    var close:(()->Unit)? = null
    /**
     * Kept so onDestroy can cancel an animation that would otherwise repeat forever.
     */
    private var rotate: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.widget_normal_reward_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.close_view).setOnClickListener { dismiss() }
        // If the arguments or the model are missing, setDataToView returns early and the layout
        // keeps its defaults.
        setDataToView(view, arguments?.getParcelable(KEY_MODEL))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.custom_dialog_style)
    }

    private fun setDataToView(view: View, model: NormalRewardModel?) {

        val vAdContainer = view.findViewById<AdContainView>(R.id.car_guardian_dialog_ad_container)
        val vBGImage = view.findViewById<SimpleDraweeView>(R.id.back_image)
        val vCenterImage = view.findViewById<SimpleDraweeView>(R.id.center_image)
        val vFrontImage = view.findViewById<SimpleDraweeView>(R.id.front_image)
        val vTopImage = view.findViewById<SimpleDraweeView>(R.id.top_image)
        val vTitle = view.findViewById<TextView>(R.id.title)
        val vContent = view.findViewById<TextView>(R.id.content)

        // The views are looked up first, but nothing is bound without a model.
        model ?: return

        vBGImage.setImageURI(model.backImage)
        vCenterImage.setImageURI(model.centerImage)
        vFrontImage.setImageURI(model.frontImage)
        vTopImage.setImageURI(model.topImage)

        // Both null and blank titles hide the view. Otherwise the title is rendered as HTML in
        // legacy mode, for example "<b>x</b>" shows as a bold x.
        model.title.let {
            if (!it.isNullOrBlank()) {
                vTitle.visibility = View.VISIBLE
                vTitle.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                vTitle.visibility = View.GONE
            }
        }

        model.content.let {
            if (!it.isNullOrBlank()) {
                vContent.visibility = View.VISIBLE
                vContent.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            } else {
                vContent.visibility = View.GONE
            }
        }

        // With no cached ad, the container shows only its background.
        AdCache.adView?.let {
            vAdContainer.getCompleteAdView(it)
        }

        // One turn of 360 degrees every 2500 ms at linear speed gives 144 degrees per second. Each
        // loop restarts at 0, which matches 360, so the spin shows no seam.
        rotate = ObjectAnimator.ofFloat(vBGImage, "rotation", 0f, 360f)
        rotate?.interpolator = LinearInterpolator()
        rotate?.duration = 2500 // 动画持续时间
        rotate?.repeatCount = Animation.INFINITE // 设置无限次循环
        rotate?.start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside taps do nothing, so close_view's dismiss() is the only way out.
        isCancelable = false
        // These run after super, so they clear any show, cancel or dismiss listener on the dialog
        // up to this point.
        dialog?.setOnShowListener(null)
        dialog?.setOnCancelListener(null)
        dialog?.setOnDismissListener(null)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val displayMetrics = resources.displayMetrics
        val params = window.attributes
        // For example, a 1080 px wide screen gives a 918 px dialog, centred.
        params.width = (displayMetrics.widthPixels * 0.85f).toInt()
        params.gravity = Gravity.CENTER
        window.attributes = params
    }

    fun show(manager: FragmentManager) {
        val ft = manager.beginTransaction()

        // 清理已存在的 Dialog
        manager.findFragmentByTag(javaClass.canonicalName)?.let {
            ft.remove(it)
        }

        // 添加本事例
        if (isAdded) {
            ft.show(this)
        } else {
            ft.add(this, javaClass.canonicalName)
        }

        // Allows show after the host has saved its state, at the cost that the transaction may be
        // lost on restore.
        ft.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared ad cache before the spin is stopped and the page is told.
        AdCache.destory()
        // The endless turn stops with the dialog, so it no longer holds the view.
        rotate?.cancel()
        // The page hears once that the dialog is gone.
        close?.invoke()
    }

    companion object {
        private const val KEY_MODEL = "key_model"

        @JvmStatic
        fun newInstance(model: NormalRewardModel): NormalRewardTipDialog {
            val fragment = NormalRewardTipDialog()
            Bundle().apply {
                putParcelable(KEY_MODEL, model)
            }.let {
                fragment.arguments = it
            }
            return fragment
        }
    }
}
