/*
 * Holds one playlist entry, which has a title, audio and lyric paths, images, its tracks and two
 * position indexes, and lets it pass through an Android Parcel. Data leaves through writeToParcel
 * and comes back through CREATOR, which calls the Parcel constructor. Both must handle the same
 * fields in the same order, because a Parcel carries no field names. The nested ImageBean is
 * parceled inside it the same way.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SongPlaylist extends BaseTypeModel implements Parcelable {
    private String title;
    private String songPath;
    private String lrcPath;
    private ImageBean image;
    private List<Track> list;

    /**
     * Boxed so it can be null as well as true or false, starting at false. The Parcel code keeps
     * that third state instead of folding it into false.
     */
    private Boolean isAudio = false;

    private String imagePath;

    /**
     * Both positions start at -1 for objects built with the no-arg constructor. The Parcel
     * constructor overwrites them with whatever was written.
     */
    private int pagePos = -1;
    private int modelPos = -1;

    public Boolean getAudio() {
        return isAudio;
    }

    public ImageBean getImage() {
        return image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<Track> getList() {
        return list;
    }

    public String getLrcPath() {
        return lrcPath;
    }

    public int getModelPos() {
        return modelPos;
    }

    public int getPagePos() {
        return pagePos;
    }

    public String getSongPath() {
        return songPath;
    }

    public String getTitle() {
        return title;
    }

    public void setAudio(Boolean audio) {
        isAudio = audio;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setList(List<Track> list) {
        this.list = list;
    }

    public void setLrcPath(String lrcPath) {
        this.lrcPath = lrcPath;
    }

    public void setModelPos(int modelPos) {
        this.modelPos = modelPos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }

    public void setSongPath(String songPath) {
        this.songPath = songPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<SongPlaylist> CREATOR = new Creator<SongPlaylist>() {
        @Override
        public SongPlaylist createFromParcel(Parcel source) {
            return new SongPlaylist(source);
        }

        @Override
        public SongPlaylist[] newArray(int size) {
            return new SongPlaylist[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.songPath);
        dest.writeString(this.lrcPath);
        dest.writeParcelable(this.image, flags);
        dest.writeTypedList(this.list);
        // Encodes the nullable flag in one byte: null as 0, true as 1, false as 2.
        dest.writeByte(isAudio == null ? (byte) 0 : isAudio ? (byte) 1 : (byte) 2);
        dest.writeString(this.imagePath);
        dest.writeInt(this.pagePos);
        dest.writeInt(this.modelPos);
    }

    public SongPlaylist() {
    }

    public SongPlaylist(Parcel in) {
        this.title = in.readString();
        this.songPath = in.readString();
        this.lrcPath = in.readString();
        this.image = in.readParcelable(ImageBean.class.getClassLoader());
        // createTypedArrayList pairs with writeTypedList, and each Track is rebuilt by
        // Track.CREATOR. A list written as null comes back null.
        this.list = in.createTypedArrayList(Track.CREATOR);
        byte tmpIsAudio = in.readByte();
        // Reverses the byte from writeToParcel: 0 gives null, 1 gives true, and 2 (or any other
        // value) gives false.
        isAudio = tmpIsAudio == 0 ? null : tmpIsAudio == 1;
        this.imagePath = in.readString();
        this.pagePos = in.readInt();
        this.modelPos = in.readInt();
    }

    /**
     * Holds two image strings. writeToParcel and the Parcel constructor both take listImage first,
     * then playImage, though the fields are declared the other way round, and the two must stay in
     * step.
     */
    public static class ImageBean implements Parcelable {
        private String playImage;
        private String listImage;

        public String getListImage() {
            return listImage;
        }

        public String getPlayImage() {
            return playImage;
        }

        public void setListImage(String listImage) {
            this.listImage = listImage;
        }

        public void setPlayImage(String playImage) {
            this.playImage = playImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.listImage);
            dest.writeString(this.playImage);
        }

        public ImageBean() {
        }

        public ImageBean(Parcel in) {
            this.listImage = in.readString();
            this.playImage = in.readString();
        }

        public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel source) {
                return new ImageBean(source);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }
}
