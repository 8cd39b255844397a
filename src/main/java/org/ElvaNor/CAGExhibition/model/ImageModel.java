package org.ElvaNor.CAGExhibition.model;

import java.util.List;

/**
 * Titled group of images. layout "expandH" shows a horizontal pager, other layouts ("grid", ...)
 * a vertical list; style "paint" marks paintings. Each entry has an image name and an info text.
 */
public class ImageModel extends BaseTypeModel {

    private String title;
    private String layout;
    private String style;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        private String info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
