/*
 * A Parcelable pair of an image URL and an info text. writeToParcel and the Parcel constructor use
 * the same order, url then info, and CREATOR rebuilds instances through that constructor.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    private String url;
    private String info;


    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public PhotoBean() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor, or the two values are
        // swapped.
        dest.writeString(this.url);
        dest.writeString(this.info);
    }

    public PhotoBean(String url, String info) {
        this.url = url;
        this.info = info;
    }

    public PhotoBean(Parcel in) {
        this.url = in.readString();
        this.info = in.readString();
    }

    /**
     * Android finds the Parcelable factory through this public static final field.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
