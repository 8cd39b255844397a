/*
 * Describes a table of contents as a tree: a TocModel holds a list of StageListBean stages, each
 * stage holds a list of SubStageBean entries, and the top level also carries one image path. All
 * three levels are Parcelable, so the whole tree can travel in one Parcel. Writing walks down the
 * tree: TocModel writes its list, which writes each stage, which writes its own sub-stage list.
 * Reading mirrors this through each class's CREATOR, and every level must read fields in exactly
 * the order it wrote them.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TocModel implements Parcelable {
    private List<StageListBean> stageList;
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public List<StageListBean> getStageList() {
        return stageList;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setStageList(List<StageListBean> stageList) {
        this.stageList = stageList;
    }

    /**
     * CREATOR is the static field Android looks up by name to rebuild a TocModel from a Parcel.
     * Here it only forwards to the Parcel constructor.
     */
    public static final Creator<TocModel> CREATOR = new Creator<TocModel>() {
        @Override
        public TocModel createFromParcel(Parcel source) {
            return new TocModel(source);
        }

        @Override
        public TocModel[] newArray(int size) {
            return new TocModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element with a type marker and, for Parcelable items, the class
        // name. The reading side must therefore supply a class loader that can resolve
        // StageListBean.
        dest.writeList(this.stageList);
        dest.writeString(this.imagePath);
    }

    public TocModel() {
    }

    /**
     * Creates the list before calling readList, because readList appends into an existing list
     * rather than returning one. The class loader lets the Parcel find StageListBean.CREATOR for
     * each element. The string read next matches the write order: list first, then imagePath.
     */
    public TocModel(Parcel in) {
        this.stageList = new ArrayList<StageListBean>();
        in.readList(this.stageList, StageListBean.class.getClassLoader());
        this.imagePath = in.readString();
    }


    /**
     * One stage of the contents, with strings, an int order and nested sub-stages. order is stored
     * as given, and nothing here sorts stages by it.
     */
    public static class StageListBean implements Parcelable {
        private String id;
        private String title;
        private String image;
        private String blurImage;
        private String imageType;
        private String years;
        private int order;
        private List<SubStageBean> subStage;

        public String getBlurImage() {
            return blurImage;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImageType() {
            return imageType;
        }

        public int getOrder() {
            return order;
        }

        public List<SubStageBean> getSubStage() {
            return subStage;
        }

        public String getTitle() {
            return title;
        }

        public String getYears() {
            return years;
        }

        public void setBlurImage(String blurImage) {
            this.blurImage = blurImage;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setSubStage(List<SubStageBean> subStage) {
            this.subStage = subStage;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setYears(String years) {
            this.years = years;
        }


        /**
         * newArray only allocates an empty array of the requested size, which Parcel uses when
         * reading typed arrays.
         */
        public static final Creator<StageListBean> CREATOR = new Creator<StageListBean>() {
            @Override
            public StageListBean createFromParcel(Parcel source) {
                return new StageListBean(source);
            }

            @Override
            public StageListBean[] newArray(int size) {
                return new StageListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.image);
            dest.writeString(this.blurImage);
            dest.writeString(this.imageType);
            dest.writeString(this.years);
            dest.writeInt(this.order);
            // The sub-stage list is written last, so it is read last too. Moving it would shift
            // every later read in the Parcel constructor.
            dest.writeList(this.subStage);
        }

        public StageListBean() {
        }

        public StageListBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.image = in.readString();
            this.blurImage = in.readString();
            this.imageType = in.readString();
            this.years = in.readString();
            this.order = in.readInt();
            // As at the top level, a fresh list is filled by readList, so subStage is a non-null
            // list after unparceling.
            this.subStage = new ArrayList<SubStageBean>();
            in.readList(this.subStage, SubStageBean.class.getClassLoader());
        }

        /**
         * A leaf entry under a stage, holding eight strings. pageMapping is kept as a raw string
         * and nothing here interprets it.
         */
        public static class SubStageBean implements Parcelable {
            private String id;
            private String subTitle;
            private String title;
            private String years;
            private String slug;
            private String imageType;
            private String titleLayout;
            private String pageMapping;


            public String getId() {
                return id;
            }

            public String getImageType() {
                return imageType;
            }

            public String getPageMapping() {
                return pageMapping;
            }

            public String getSlug() {
                return slug;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public void setPageMapping(String pageMapping) {
                this.pageMapping = pageMapping;
            }

            public void setSlug(String slug) {
                this.slug = slug;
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

            /**
             * Leaves every field null. The CREATOR uses the Parcel constructor below instead.
             */
            public SubStageBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // pageMapping is written first although it is declared last. The Parcel
                // constructor reads it first too, and the two sequences must stay identical field
                // by field.
                dest.writeString(this.pageMapping);
                dest.writeString(this.id);
                dest.writeString(this.subTitle);
                dest.writeString(this.title);
                dest.writeString(this.years);
                dest.writeString(this.slug);
                dest.writeString(this.imageType);
                dest.writeString(this.titleLayout);
            }

            public SubStageBean(Parcel in) {
                this.pageMapping = in.readString();
                this.id = in.readString();
                this.subTitle = in.readString();
                this.title = in.readString();
                this.years = in.readString();
                this.slug = in.readString();
                this.imageType = in.readString();
                this.titleLayout = in.readString();
            }

            public static final Creator<SubStageBean> CREATOR = new Creator<SubStageBean>() {
                @Override
                public SubStageBean createFromParcel(Parcel source) {
                    return new SubStageBean(source);
                }

                @Override
                public SubStageBean[] newArray(int size) {
                    return new SubStageBean[size];
                }
            };
        }
    }
}
