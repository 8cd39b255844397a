/*
 * Plain data holder for a titled list of entries, each a ListBean of nine string fields with
 * getters and setters and no logic. Unlike SongPlaylist and TocModel it does not implement
 * Parcelable, so as it stands an instance cannot be written to a Parcel or put into Intent extras.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

/**
 * Built only through the implicit no-arg constructor, which calls BaseTypeModel's no-arg
 * constructor. title and list stay null until their setters run.
 */
public class SubStageModel  extends BaseTypeModel{

    private String title;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every field is a String, years included, and each is stored exactly as given. No value is
     * parsed, trimmed or checked here.
     */
    public static class ListBean {
        private String image;
        private String imageType;
        private String info;
        private String slug;
        private String stageId;
        private String subTitle;
        private String title;
        private String titleLayout;
        private String years;

        public String getImage() {
            return image;
        }

        public String getImageType() {
            return imageType;
        }

        public String getInfo() {
            return info;
        }

        public String getSlug() {
            return slug;
        }

        public String getStageId() {
            return stageId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleLayout() {
            return titleLayout;
        }

        public String getYears() {
            return years;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleLayout(String titleLayout) {
            this.titleLayout = titleLayout;
        }

        public void setYears(String years) {
            this.years = years;
        }
    }
}
