/*
 * Carries six nullable strings between components as a Parcelable, written and read by hand in one
 * fixed order.
 */
package org.cocos2dx.javascript.model.jsbridge

import android.os.Parcel
import android.os.Parcelable

/** The page's reward dialog, as JSON. */
class NormalRewardModel(
    val backImage: String?,
    val centerImage: String?,
    val frontImage: String?,
    val topImage: String?,
    val title: String?,
    val content: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must match the six reads in createFromParcel. A new field goes into both at
        // the same position, or every later value shifts.
        listOf(backImage, centerImage, frontImage, topImage, title, content).forEach(dest::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NormalRewardModel> {
            override fun createFromParcel(source: Parcel) = NormalRewardModel(
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<NormalRewardModel>(size)
        }
    }
}
