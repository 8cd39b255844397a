/*
 * Holds one timed lyric line: a time, its text, a float offset that starts at Float.MIN_VALUE, and
 * a centred text layout built by init. Entries sort by time through compareTo. They pass through a
 * Parcel as time, text and offset. The layout is transient and never parcelled, so until init runs
 * again getHeight returns 0 and getStaticLayout returns null.
 */
package org.ElvaNor.CAGExhibition.audio.LrcView;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class LrcEntry implements Comparable<LrcEntry>, Parcelable {

    private long time;

    private String text;

    private float offset = Float.MIN_VALUE;

    private transient StaticLayout staticLayout;

    public LrcEntry() {

    }

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order alone
     * misreads every entry.
     */
    private LrcEntry(Parcel in) {
        this.time = in.readLong();
        this.text = in.readString();
        this.offset = in.readFloat();
    }

    public int getHeight() {
        if (staticLayout == null) {
            return 0;
        }
        return staticLayout.getHeight();
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public StaticLayout getStaticLayout() {
        return staticLayout;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public void init(TextPaint textPaint, int width, int paddingExtra) {
        // The width wraps long lines, each centred, with line spacing multiplier 1 and
        // paddingExtra pixels added between wrapped lines; getHeight then reports the height of
        // the whole block.
        staticLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, paddingExtra, false);
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int compareTo(LrcEntry o) {
        // Orders entries by ascending time, e.g. an entry at 1000 against one at 2500 gives -1500,
        // so the first sorts before the second.
        return (int) (this.time - o.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order time, text, offset must match the Parcel constructor.
        dest.writeLong(this.time);
        dest.writeString(this.text);
        dest.writeFloat(this.offset);
    }

    public static final Creator<LrcEntry> CREATOR = new Creator<LrcEntry>() {
        @Override
        public LrcEntry createFromParcel(Parcel source) {
            return new LrcEntry(source);
        }

        @Override
        public LrcEntry[] newArray(int size) {
            return new LrcEntry[size];
        }
    };
}
