/*
 * Data holder for a book listing: a cover string, a list of ListBean books (id, cover, title,
 * subtitle, summary) and a list of PosterBean posters (id, image, video id). It extends
 * BaseTypeModel. All members are plain accessors with no validation, and unset values stay null.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

public class BookModel extends BaseTypeModel {

    private String bookCover;

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getBookCover() {
        return bookCover;
    }

    /**
     * The two lists are independent; either may be null while the other is filled.
     */
    private List<ListBean> list;
    private List<PosterBean> poster;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPoster(List<PosterBean> poster) {
        this.poster = poster;
    }

    public List<ListBean> getList() {
        return list;
    }

    public List<PosterBean> getPoster() {
        return poster;
    }
    public static class ListBean {

        /**
         * The field keeps its underscore, and its accessors carry the same spelling.
         */
        private String book_id;
        private String cover;
        private String title;
        private String subTitle;
        private String summary;

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getBook_id() {

            return book_id;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getSummary() {
            return summary;
        }
    }

    /**
     * A poster with a String id, unlike the int ids in ArticleDetailModel's beans.
     */
    public static class PosterBean {

        private String id;
        private String image;
        /**
         * Null when a poster has no video; nothing here checks for that.
         */
        private String videoId;

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {

            return id;
        }

        public String getImage() {
            return image;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getVideoId() {

            return videoId;
        }

    }
}
