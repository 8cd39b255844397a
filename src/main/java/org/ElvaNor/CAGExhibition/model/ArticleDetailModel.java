/*
 * Data holder for an article detail response: a status, an image path, one ArticleBean, a title
 * for recommendations and a list of RecommBean items. The Gson @SerializedName on
 * ArticleBean.dynamicLink maps the key dynamic_link. Under Gson's default naming, every other
 * field matches a key spelled like the field. The class has only plain accessors and no
 * validation, so absent keys leave null or 0.
 */
package org.ElvaNor.CAGExhibition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDetailModel {


    /**
     * Defaults to 0 when absent. Its values are not interpreted anywhere in this class.
     */
    private int status;
    private String imagePath;
    private ArticleBean article;
    private String recommTitle;
    /**
     * Null, not an empty list, when the response has no recomm key, so callers must check before
     * iterating.
     */
    private List<RecommBean> recomm;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setRecommTitle(String recommTitle) {
        this.recommTitle = recommTitle;
    }

    public String getRecommTitle() {
        return recommTitle;
    }

    public void setRecomm(List<RecommBean> recomm) {
        this.recomm = recomm;
    }

    public List<RecommBean> getRecomm() {
        return recomm;
    }

    /**
     * The nested classes are static, so Gson can create them without an enclosing
     * ArticleDetailModel instance.
     */
    public static class ArticleBean {

        /**
         * The Java field may be renamed freely; only the annotation value ties it to the JSON key.
         */
        @SerializedName("dynamic_link")
        private String dynamicLink;
        private String share;
        private String content;
        private String mp3Name;
        /**
         * id and duration are ints and default to 0 when missing. A value outside the int range
         * would fail to parse.
         */
        private int id;
        private int duration;
        private String type;

        public void setDynamicLink(String dynamicLink) {
            this.dynamicLink = dynamicLink;
        }

        public String getDynamicLink() {
            return dynamicLink;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getShare() {
            return share;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setMp3Name(String mp3Name) {
            this.mp3Name = mp3Name;
        }

        public String getMp3Name() {
            return mp3Name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One recommended item. Its id is an int and its type a String, like in ArticleBean.
     */
    public static class RecommBean {

        private String image;
        private int duration;
        private int id;
        /**
         * The date is held as a long, so values beyond the int range fit. It is returned
         * unformatted.
         */
        private long date;
        private String title;
        private String summary;
        private String type;

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public long getDate() {
            return date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @Override
    public String toString() {
        // ArticleBean and RecommBean do not override toString, so the article and each list
        // element print as class name plus hash, and the list prints inside brackets. The status
        // is printed after recommTitle, not in field order.
        return "ArticleDetailModel{" +
                "imagePath='" + imagePath + '\'' +
                ", article=" + article +
                ", recommTitle='" + recommTitle + '\'' +
                ", status=" + status +
                ", recomm=" + recomm +
                '}';
    }
}
