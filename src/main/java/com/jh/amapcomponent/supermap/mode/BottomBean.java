package com.jh.amapcomponent.supermap.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Slot entry for the bottom area of a map layout: the themes of the store detail panel, whose id
 * is the store state that the panel asks the detail view for.
 */
public class BottomBean implements Parcelable {
    private List<ThemeBean> Theme;

    public List<ThemeBean> getTheme() {
        return Theme;
    }

    public BottomBean() {
    }

    protected BottomBean(Parcel in) {
        this.Theme = in.createTypedArrayList(ThemeBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.Theme);
    }

    public static final Creator<BottomBean> CREATOR = new Creator<BottomBean>() {
        @Override
        public BottomBean createFromParcel(Parcel source) {
            return new BottomBean(source);
        }

        @Override
        public BottomBean[] newArray(int size) {
            return new BottomBean[size];
        }
    };

    public static class ThemeBean implements Parcelable {
        private String Id;

        public String getId() {
            return Id;
        }

        public ThemeBean() {
        }

        protected ThemeBean(Parcel in) {
            this.Id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
        }

        public static final Creator<ThemeBean> CREATOR = new Creator<ThemeBean>() {
            @Override
            public ThemeBean createFromParcel(Parcel source) {
                return new ThemeBean(source);
            }

            @Override
            public ThemeBean[] newArray(int size) {
                return new ThemeBean[size];
            }
        };
    }
}
