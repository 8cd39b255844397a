/*
 * Mutable bean for a video item of a stage page, in three levels: the model's title, titled
 * groups, and the videos inside each group. ContentListAdapter picks the video holder by this
 * class, not by its type string.
 */
package org.ElvaNor.CAGExhibition.model;

import java.util.List;

/**
 * Video groups of a page: each group has a title and a row of videos (id, title, date in epoch
 * milliseconds, image name, duration in seconds).
 */
public class VideoModel extends BaseTypeModel {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One titled group of videos; videoList stays null until it is set.
     */
    public static class ListBean {

        private String title;
        private List<VideoListBean> videoList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<VideoListBean> getVideoList() {
            return videoList;
        }

        public void setVideoList(List<VideoListBean> videoList) {
            this.videoList = videoList;
        }

        /**
         * One video. Its id is a String, unlike ArticleModel's int id.
         */
        public static class VideoListBean {

            private String id;
            private String title;
            /**
             * Epoch milliseconds kept as text; it must be parsed to a long before it can be used
             * as a date.
             */
            private String date;
            private String image;
            /**
             * Seconds kept as text; for example "125" is 2 minutes 5 seconds, shown as 2:05.
             */
            private String duration;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }
        }
    }
}
