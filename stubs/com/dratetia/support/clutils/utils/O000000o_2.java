// Stand-in for the maker's utils: whether a screen can still show anything.
package com.dratetia.support.clutils.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public final class O000000o_2 {
    /** True when the activity is gone, finishing or destroyed. */
    public static boolean O000000o(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the fragment is not added to a live activity. */
    public static boolean O000000o(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || O000000o(fragment.getActivity());
    }
}
