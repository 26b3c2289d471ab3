/*
 * Sends the "2" report through O000000o.O000000o exactly once per path. If O00000Oo.O0000o0
 * already gives a non-blank string, it reports right away. Otherwise a timer checks that string
 * every second for up to 15 seconds and reports as soon as it is non-blank, or when time runs out.
 */
package org.cocos2dx.javascript.web

import android.os.CountDownTimer

import cn.eclicks.adstatistic.O00000Oo.O000000o_2.O000000o
import com.dratetia.support.clutils.utils.O00000Oo

import org.cocos2dx.javascript.CustomApplication

/**
 * 部分厂商的OAID加载可能较慢
 * 若启动时OAID尚未就绪，则在15秒内每秒检查一次，就绪或超时后上报
 */
object OaidReportHelper {
    /**
     * Held in the object so the timer's own callbacks can cancel it.
     */
    private var timer:CountDownTimer? = null
    fun startReport(){
        val oaid = O00000Oo.O0000o0(CustomApplication.getAppContext())
        if (oaid.isBlank()) {
            timer = object : CountDownTimer(15000, 1000){
                override fun onTick(millisUntilFinished: Long) {
                    // check if oaid is ready
                    val inOaid = O00000Oo.O0000o0(CustomApplication.getAppContext())
                    if (inOaid.isNotBlank()){
                        O000000o.O000000o("2")
                        // Cancelling here stops onFinish from running, so the report is not sent a
                        // second time at the 15-second mark.
                        timer?.cancel()
                    }
                }

                override fun onFinish() {
                    // Reached only if no tick found a value, so the report goes out even while the
                    // string is still blank.
                    O000000o.O000000o("2")
                    timer?.cancel()
                }

            }
            timer?.start()
        }else{
            O000000o.O000000o("2")
            timer?.cancel()
        }
    }
}
