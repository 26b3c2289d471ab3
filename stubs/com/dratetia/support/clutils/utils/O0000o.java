// Stand-in for the maker's utils: dp to pixels.
package com.dratetia.support.clutils.utils;

import android.content.res.Resources;

public final class O0000o {
    public static int O000000o(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
