/*
 * Carries a book page's path, piece id and stylesheet parts, builds the page and stylesheet URLs
 * by prefixing ServerConfig.serverUrl, and can be passed through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same five-string order, and each read uses !!, so a null
 * string in the parcel throws.
 */
package org.ElvaNor.CAGExhibition.model

import android.os.Parcel
import android.os.Parcelable
import app.exhibition.auth.ServerConfig

data class BookReadModel @JvmOverloads constructor(
    val bookPath: String, val pieceId: String, val bookCss: String, val css: String,
    val cssUrl: String = ""
) : Parcelable {

    /** The call shape of the Java click listeners: bit 16 of [mask] leaves cssUrl at its default. */
    constructor(bookPath: String, pieceId: String, bookCss: String, css: String, cssUrl: String?, mask: Int, marker: Any?) :
        this(bookPath, pieceId, bookCss, css, if (mask and 16 != 0 || cssUrl == null) "" else cssUrl)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bookPath)
        parcel.writeString(pieceId)
        parcel.writeString(bookCss)
        parcel.writeString(css)
        parcel.writeString(cssUrl)
    }


    override fun describeContents(): Int {
        return 0
    }

    fun cssUrl(): String {
        // An empty cssUrl means the URL is derived, so bookCss "styles" and css "main.css" give
        // serverUrl + "styles/main.css"; any non-empty cssUrl is returned unchanged.
        return if (cssUrl.isEmpty()) ServerConfig.serverUrl + bookCss + "/" + css else cssUrl
    }

    fun htmlUrl(): String {
        // A pieceId ending in "html", such as "page.html" or "page.xhtml", is kept as is;
        // otherwise ".xhtml" is appended, so "ch1" gives serverUrl + bookPath + "/ch1.xhtml".
        return ServerConfig.serverUrl + bookPath + "/" + if (pieceId.endsWith("html")) pieceId else pieceId + ".xhtml"
    }


    companion object CREATOR : Parcelable.Creator<BookReadModel> {
        override fun createFromParcel(parcel: Parcel): BookReadModel {
            // The fifth string fills cssUrl directly, so an empty value written out keeps cssUrl()
            // deriving the URL after the round trip.
            return BookReadModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BookReadModel?> {
            return arrayOfNulls(size)
        }
    }

}
