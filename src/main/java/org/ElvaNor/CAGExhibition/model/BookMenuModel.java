/*
 * Data holder for a book menu: the book path, two CSS strings and a list of MenuBean entries. Each
 * MenuBean has a title, piece id, introduction, content, section name, subtitle and an ArrayList
 * of GroupOrChildBean. Each GroupOrChildBean holds its own title, piece id and subtitle plus an
 * ArrayList of BookChapterModel.ChildListBean, so menu and chapter data share the leaf type. Only
 * GroupOrChildBean is Parcelable, and it writes its children through their own Parcelable code.
 * The class extends BaseTypeModel.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BookMenuModel extends BaseTypeModel {

    private String bookPath;
    /**
     * bookCss and css are separate values, as in BookChapterModel.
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

    public void setCss(String css) {
        this.css = css;
    }

    public String getCss() {
        return css;
    }

    /**
     * The list is null until it is set.
     */
    private List<MenuBean> list;

    public void setList(List<MenuBean> list) {
        this.list = list;
    }

    public List<MenuBean> getList() {
        return list;
    }

    /**
     * Plain holder with no Parcelable support; its accessors do no checks.
     */
    public static class MenuBean {

        private String menuTitle;
        private String pieceId;
        private String introduction;
        private String content;
        private String sectionName;
        private String subTitle;
        /**
         * Declared as ArrayList, so setList accepts only ArrayList instances, and getList returns
         * the stored list itself.
         */
        private ArrayList<GroupOrChildBean> list;

        public void setContent(String content) {
            this.content = content;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setList(ArrayList<GroupOrChildBean> list) {
            this.list = list;
        }

        public void setMenuTitle(String menuTitle) {
            this.menuTitle = menuTitle;
        }

        public void setPieceId(String pieceId) {
            this.pieceId = pieceId;
        }

        public String getContent() {
            return content;
        }

        public String getIntroduction() {
            return introduction;
        }

        public ArrayList<GroupOrChildBean> getList() {
            return list;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public String getPieceId() {
            return pieceId;
        }


        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
    /**
     * A Parcelable menu group whose children are BookChapterModel.ChildListBean entries.
     */
    public static class GroupOrChildBean implements Parcelable {

        private String title;
        private String pieceId;
        private String subTitle;
        private ArrayList<BookChapterModel.ChildListBean> list;

        public void setList(ArrayList<BookChapterModel.ChildListBean> list) {
            this.list = list;
        }

        public void setPieceId(String pieceId) {
            this.pieceId = pieceId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public  ArrayList<BookChapterModel.ChildListBean> getList() {

            return list;
        }

        public String getPieceId() {
            return pieceId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order title, pieceId, subTitle, list must match the Parcel constructor. A new
            // field has to be added at the same position on both sides.
            dest.writeString(this.title);
            dest.writeString(this.pieceId);
            dest.writeString(this.subTitle);
            // writeTypedList writes each child through ChildListBean.writeToParcel. A null list is
            // written as -1 and comes back as null; an empty list comes back empty.
            dest.writeTypedList(this.list);
        }
        public GroupOrChildBean() {

        }

        public GroupOrChildBean(Parcel in) {
            this.title = in.readString();
            this.pieceId = in.readString();
            this.subTitle = in.readString();
            // ChildListBean.CREATOR rebuilds each child. The result is an ArrayList, which matches
            // the field type.
            this.list = in.createTypedArrayList(BookChapterModel.ChildListBean.CREATOR);
        }

        /**
         * Android finds the Parcelable factory through this public static final field.
         */
        public static final Creator<GroupOrChildBean> CREATOR = new Creator<GroupOrChildBean>() {
            @Override
            public GroupOrChildBean createFromParcel(Parcel source) {
                return new GroupOrChildBean(source);
            }

            @Override
            public GroupOrChildBean[] newArray(int size) {
                return new GroupOrChildBean[size];
            }
        };
    }

}
