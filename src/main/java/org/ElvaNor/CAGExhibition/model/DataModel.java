/*
 * Data holder for a titled list. Each ListBean has icon, title and info strings. It extends
 * BaseTypeModel and has only plain accessors.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

public class DataModel extends BaseTypeModel {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The list is null until it is set.
     */
    private List<ListBean> list;

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One entry. All three strings are stored as given and stay null until set.
     */
    public static class ListBean {

        private String icon;
        private String title;
        private String info;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getIcon() {

            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }
    }
}
