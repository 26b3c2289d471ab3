// Stand-in for the maker's utils: screen size, and the device's OAID (no OAID service here).
package com.dratetia.support.clutils.utils;

import android.content.Context;

public final class O00000Oo {
    /** The device's OAID, set when the OAID service answers; "" until then. */
    public static volatile String oaid = "";

    public static int O0000Ooo(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int O0000o00(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String O0000o0(Context context) {
        return oaid;
    }
}
