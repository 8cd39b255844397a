/*
 * Data holder for a book's chapter listing: title, subtitle, book path, two CSS strings, and a
 * list of GroupListBean sections. Each section carries a piece id, a section name and its
 * ChildListBean entries. Only ChildListBean is Parcelable, which lets entries travel in a Bundle
 * or Intent. BookMenuModel also reuses it inside its own Parcelable groups.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BookChapterModel {

    private String bookTitle;
    private String subTitle;
    private String bookPath;
    /**
     * bookCss and css are kept apart with separate accessors; nothing in this class combines them.
     */
    private String bookCss;
    private String css;

    public void setBookCss(String bookCss) {
        this.bookCss = bookCss;
    }

    public String getBookCss() {

        return bookCss;
    }



    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getBookPath() {

        return bookPath;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookTitle() {
        return bookTitle;
    }


    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public String getCss() {
        return css;
    }

    /**
     * The list is null until it is set.
     */
    private List<GroupListBean> list;

    public void setList(List<GroupListBean> list) {
        this.list = list;
    }

    public List<GroupListBean> getList() {
        return list;
    }

    /**
     * A section is not Parcelable; only its child entries are.
     */
    public static class GroupListBean {

        private String pieceId;
        private String sectionName;
        private List<ChildListBean> list;

        public void setList(List<ChildListBean> list) {
            this.list = list;
        }

        public void setPieceId(String pieceId) {
            this.pieceId = pieceId;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public List<ChildListBean> getList() {

            return list;
        }

        public String getPieceId() {
            return pieceId;
        }

        public String getSectionName() {
            return sectionName;
        }
    }

    /**
     * The empty constructor builds an entry for setters. The Parcel constructor rebuilds one for
     * CREATOR.
     */
    public static class ChildListBean implements Parcelable {


        private String title;
        private String pieceId;

        public void setPieceId(String pieceId) {
            this.pieceId = pieceId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPieceId() {
            return pieceId;
        }

        public String getTitle() {
            return title;
        }

        public ChildListBean() {

        }

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order, title then pieceId, must match the read order in the Parcel
            // constructor. Swapping one side alone swaps the two values.
            dest.writeString(title);
            dest.writeString(pieceId);
        }
        /**
         * Android finds this through the public static final CREATOR field. GroupOrChildBean also
         * passes it to createTypedArrayList, so it must stay in place.
         */
        public static final Creator<ChildListBean> CREATOR  =  new  Creator<ChildListBean>() {
            public  ChildListBean createFromParcel(Parcel source) {
                return new ChildListBean(source);
            }
            public  ChildListBean[] newArray(int size) {
                return new  ChildListBean[size];
            }
        };
        public ChildListBean(Parcel in) {
            this.title = in.readString();
            this.pieceId = in.readString();
        }

    }

}
