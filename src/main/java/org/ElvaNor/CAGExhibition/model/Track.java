/*
 * Holds one audio track's metadata and its parsed lyric lines. It can be passed through a Parcel,
 * or deep-copied by writing to one and reading it back.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.ElvaNor.CAGExhibition.audio.LrcView.LrcEntry;

public class Track implements Parcelable {
    private String id;

    private String title;
    private String categoryTitle;
    private String name;
    private String share;
    private int duration;
    private String lrc;
    /**
     * size is a long and duration an int. writeToParcel uses writeLong and writeInt to match, and
     * the reader must use the same widths.
     */
    private long size;

    private List<LrcEntry> lrcEntryList;

    /**
     * Copies the track passed in, not this instance. The track is written to a pooled Parcel and a
     * new Track is read from it, so the copy gets its own lyric list with entries rebuilt through
     * LrcEntry.CREATOR.
     */
    public Track deepClone(Track track) {
        Parcel parcel = Parcel.obtain();
        track.writeToParcel(parcel, 0);
        // Rewinds to the start. Writing left the position at the end, and reading from there would
        // find no data.
        parcel.setDataPosition(0);

        Track newTrack = CREATOR.createFromParcel(parcel);
        // Recycled only after the new Track is built, since the Parcel's contents are not valid
        // once it returns to the pool.
        parcel.recycle();
        return newTrack;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLrc() {
        return lrc;
    }

    public List<LrcEntry> getLrcEntryList() {
        return lrcEntryList;
    }

    public String getName() {
        return name;
    }

    public String getShare() {
        return share;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLrc(String lrc) {
        this.lrc = lrc;
    }

    public void setLrcEntryList(List<LrcEntry> lrcEntryList) {
        this.lrcEntryList = lrcEntryList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Track() {
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.categoryTitle);
        dest.writeString(this.name);
        dest.writeString(this.share);
        dest.writeInt(this.duration);
        dest.writeString(this.lrc);
        dest.writeLong(this.size);
        // Written last and read last with createTypedArrayList, which needs LrcEntry.CREATOR to
        // rebuild each entry.
        dest.writeTypedList(this.lrcEntryList);
    }

    public Track(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.categoryTitle = in.readString();
        this.name = in.readString();
        this.share = in.readString();
        this.duration = in.readInt();
        this.lrc = in.readString();
        this.size = in.readLong();
        this.lrcEntryList = in.createTypedArrayList(LrcEntry.CREATOR);
    }
}
