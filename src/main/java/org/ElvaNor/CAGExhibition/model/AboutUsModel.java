package org.ElvaNor.CAGExhibition.model;

import java.util.List;

/**
 * About-us page (v1/aboutUs): articles to read, questions, photo galleries and platform links;
 * images are names under imageBaseUrl, articles names under articleBaseUrl styled by cssUrl.
 */
public class AboutUsModel {
    private String imageBaseUrl;
    private String articleBaseUrl;
    private String cssUrl;
    private List<AboutReadBean> aboutRead;
    private List<AboutReadBean> aboutQuestion;
    private AboutImageBean aboutImage;
    private List<AboutLinkBean> aboutLink;
    private ChurchBean church;

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getArticleBaseUrl() {
        return articleBaseUrl;
    }

    public String getCssUrl() {
        return cssUrl;
    }

    public List<AboutReadBean> getAboutRead() {
        return aboutRead;
    }

    public List<AboutReadBean> getAboutQuestion() {
        return aboutQuestion;
    }

    public AboutImageBean getAboutImage() {
        return aboutImage;
    }

    public List<AboutLinkBean> getAboutLink() {
        return aboutLink;
    }

    /** The introduction video. */
    public ChurchBean getChurch() {
        return church;
    }

    /** The church's introduction: the YouTube id of its video. */
    public static class ChurchBean {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    /** An article (or question) to read: its title, cover image name and page name. */
    public static class AboutReadBean {
        private String title;
        private String image;
        private String name;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /** The three photo galleries. */
    public static class AboutImageBean {
        private List<AboutImageBeanX> choir;
        private List<AboutImageBeanX> churchLife;
        private List<AboutImageBeanX> gospel;

        public List<AboutImageBeanX> getChoir() {
            return choir;
        }

        public List<AboutImageBeanX> getChurchLife() {
            return churchLife;
        }

        public List<AboutImageBeanX> getGospel() {
            return gospel;
        }

        /** One photo: its image name. */
        public static class AboutImageBeanX {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /** A platform link: the page to open and its icon. */
    public static class AboutLinkBean {
        private String link;
        private String image;

        public String getLink() {
            return link;
        }

        public String getImage() {
            return image;
        }
    }
}
