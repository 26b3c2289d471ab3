/*
 * Shows the seconds left before a label. The callback runs at most once per start, from either the
 * timer or a tap.
 */
package org.cocos2dx.javascript.widget

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

/** Counts 5 s down, then runs its callback once; a tap runs it early while clicks are allowed. */
class CountDownView(context: Context) : TextView(context) {
    private var timer: CountDownTimer? = null
    private var onEnd: (() -> Unit)? = null
    private var clickAllowed = true

    init {
        setOnClickListener {
            if (clickAllowed) end()
        }
    }

    fun startCountDown(onEnd: () -> Unit) {
        this.onEnd = onEnd
        timer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, millisUntilFinished 4985 rounds to 5, so the text counts 5, 4, 3,
                // 2, 1.
                text = "${Math.round(millisUntilFinished / 1000f)} 关闭"
            }

            override fun onFinish() = end()
        }.start()
    }

    fun canClick(canClick: Boolean) {
        clickAllowed = canClick
    }

    private fun end() {
        timer?.cancel()
        onEnd?.invoke()
        // Clearing onEnd makes any later tap or finish do nothing.
        onEnd = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the timer without running the callback.
        timer?.cancel()
    }
}
