/*
 * Mutable bean for an article item of a stage page: the title lines plus the link entries. It
 * extends BaseTypeModel, so ContentListAdapter picks the article holder by this class, whatever
 * its type string says.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

/**
 * Article links of a page: the title comes as lines, each entry opens ArticleDetailActivity by
 * id, title and typeX ("voice" opens the audio page).
 */
public class ArticleModel extends BaseTypeModel {

    /**
     * Null until set, as is list; readers must allow for a missing title or entry list.
     */
    private List<String> title;
    private List<ListBean> list;

    public List<String> getTitle() {
        return title;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One article link; its id is a primitive int, so an entry that never had it set reads as 0.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String summary;
        /**
         * Compared against "voice" to choose the audio page over the plain article page.
         */
        private String typeX;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTypeX() {
            return typeX;
        }

        public void setTypeX(String typeX) {
            this.typeX = typeX;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
