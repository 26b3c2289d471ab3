// Stand-in for the maker's share library dialog: a plain dialog at the bottom of the screen.
package com.dratetia.clshare.impl

import android.app.Dialog
import android.content.Context
import android.view.Gravity

class ShareDialog(context: Context) : Dialog(context) {
    init {
        window?.setGravity(Gravity.BOTTOM)
    }
}
