/*
 * Models a message with an id, text fields, a timestamp, a language and a status, and passes it
 * through a Parcel one field at a time. When no language is given, it comes from
 * LocaleUtil.getLanguageCode() at construction. writeToParcel and CREATOR.createFromParcel use the
 * same seven-field order, and any null string read back throws through !!.
 */
package org.ElvaNor.CAGExhibition.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import org.ElvaNor.CAGExhibition.util.LocaleUtil

data class Message(
    var id: Int = 0,
    var title: String = "",
    var message: String = "",
    var content: String = "",
    var time: Long = 0L,
    var lang: String = LocaleUtil.getLanguageCode(),
    var status: Int = 0
) : Parcelable {

    /**
     * Equality checks id, title, message, time and status only, so two messages that differ only
     * in content or lang compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is Message) return false
        return id == other.id &&
                TextUtils.equals(title, other.title) &&
                TextUtils.equals(message, other.message) &&
                time == other.time &&
                status == other.status
    }

    override fun hashCode(): Int {
        // Starts from id and folds each field in declaration order with the multiplier 31; time
        // goes through Long.hashCode.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + lang.hashCode()
        result = 31 * result + status
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(content)
        parcel.writeLong(time)
        parcel.writeString(lang)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // Arguments follow the write order: an int, three strings, a long, a string, then an
            // int.
            return Message(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
