// Stand-in for the ad-statistics SDK: events go to the log, and the ad zones are fixed ids.
package cn.eclicks.adstatistic.O00000Oo

import android.util.Log

class O000000o_2 {
    companion object O000000o {
        fun O000000o(event: String) {
            Log.i("AdStatistic", "event $event")
        }

        /** Reward-video zone. */
        fun O00000Oo() = "tzbwz_reward"

        /** Web-ad zone. */
        fun O00000o() = "tzbwz_web"

        /** Splash zone. */
        fun O00000o0() = "tzbwz_splash"
    }
}
