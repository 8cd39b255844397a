/*
 * Carries a shared view's id, screen position, size and corner radius across an Intent as a
 * Parcelable. writeToParcel and createFromParcel use the same six-int order, so adding or
 * reordering a field means changing both together.
 */
package org.ElvaNor.CAGExhibition.stage

import android.os.Parcel
import android.os.Parcelable

/**
 * Screen position, size and corner radius of a view shared between screens.
 */
data class ShareAttrs(var id: Int, var screenX: Int, var screenY: Int, var width: Int, var height: Int,
    var cornerRadius: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(screenX)
        parcel.writeInt(screenY)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeInt(cornerRadius)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareAttrs> {
        override fun createFromParcel(parcel: Parcel): ShareAttrs {
            // Reads back in write order: id, screenX, screenY, width, height, cornerRadius.
            return ShareAttrs(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ShareAttrs?> {
            return arrayOfNulls(size)
        }
    }

}
