/*
 * Mutable bean for a person group of a stage page: a title and the person entries.
 * ContentListAdapter picks the person holder by this class. Only the entries are Parcelable, not
 * the group, so entries travel one by one or as a list.
 */
package org.ElvaNor.CAGExhibition.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Persons of a page; each entry (name, years, info, avatar image name) is Parcelable so the list
 * can be handed to PersonDetailActivity.
 */
public class PersonModel extends BaseTypeModel {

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

    public static class ListBean implements Parcelable {

        private String name;
        private String years;
        private String info;
        private String avatar;

        /**
         * Lets entries be built field by field through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads the four strings in exactly the order writeToParcel writes them (name, years,
         * info, avatar). Changing one order without the other shifts every field into the wrong
         * slot.
         */
        protected ListBean(Parcel in) {
            name = in.readString();
            years = in.readString();
            info = in.readString();
            avatar = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public int describeContents() {
            // 0 because the entry holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel strings may be null, so a missing field comes back as null, not as an empty
            // string.
            dest.writeString(name);
            dest.writeString(years);
            dest.writeString(info);
            dest.writeString(avatar);
        }

        /**
         * The platform uses this to rebuild single entries and arrays of them; both paths go
         * through the protected parcel constructor.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
