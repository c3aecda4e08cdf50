/*
 * Parcelable model for a tagged picture: a URL string and a list of PicParams, each holding an
 * attribute text, the original image size, and a crop size with its left and top offsets. TagPic
 * writes its URL and then the typed list, and PicParams writes its string and then six longs. The
 * Parcel constructors read fields back in exactly that order, so changing the order on one side
 * only corrupts every later value. The CREATOR fields let Android rebuild objects, and TagPic
 * rebuilds its list through PicParams.CREATOR.
 */
package com.jh.publicintelligentsupersion.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TagPic implements Parcelable {

    /**
     * EleUrl : //OSS地址
     * PicData : [{"AttrTxt":"属性文本","InitHeight":"//原图高度","InitWidth":"//原图宽度","Height":"//截取高度","Width":"//截取宽度","Left":"//截取左边距","Top":"//截取上边距"}]
     */

    private String EleUrl;
    /**
     * May be null after the no-argument constructor; writeTypedList writes a null marker, and
     * createTypedArrayList reads it back as null.
     */
    private ArrayList<PicParams> PicData;

    public String getEleUrl() {
        return EleUrl;
    }

    public void setEleUrl(String EleUrl) {
        this.EleUrl = EleUrl;
    }

    public ArrayList<PicParams> getPicData() {
        return PicData;
    }

    public void setPicData(ArrayList<PicParams> PicData) {
        this.PicData = PicData;
    }

    @Override
    public int describeContents() {
        // 0 because no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.EleUrl);
        // The list follows the URL, and the Parcel constructor reads them in that same order.
        dest.writeTypedList(this.PicData);
    }

    public TagPic() {
    }

    protected TagPic(Parcel in) {
        this.EleUrl = in.readString();
        // Each element is rebuilt through the PicParams Parcel constructor via its CREATOR.
        this.PicData = in.createTypedArrayList(PicParams.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR to recreate TagPic objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<TagPic> CREATOR = new Parcelable.Creator<TagPic>() {
        @Override
        public TagPic createFromParcel(Parcel source) {
            return new TagPic(source);
        }

        @Override
        public TagPic[] newArray(int size) {
            // The array slots stay null until the caller fills them.
            return new TagPic[size];
        }
    };

    /**
     * One cropped region of the picture, stored as an attribute string and six long measurements
     * that are parcelled in declaration order.
     */
    public static class PicParams implements Parcelable {
        /**
         * AttrTxt : 属性文本
         * InitHeight : //原图高度
         * InitWidth : //原图宽度
         * Height : //截取高度
         * Width : //截取宽度
         * Left : //截取左边距
         * Top : //截取上边距
         */

        private String AttrTxt;
        /**
         * All six long fields default to 0 when not set.
         */
        private long InitHeight;
        private long InitWidth;
        private long Height;
        private long Width;
        private long Left;
        private long Top;

        public String getAttrTxt() {
            return AttrTxt;
        }

        public void setAttrTxt(String AttrTxt) {
            this.AttrTxt = AttrTxt;
        }

        public long getInitHeight() {
            return InitHeight;
        }

        public void setInitHeight(long InitHeight) {
            this.InitHeight = InitHeight;
        }

        public long getInitWidth() {
            return InitWidth;
        }

        public void setInitWidth(long InitWidth) {
            this.InitWidth = InitWidth;
        }

        public long getHeight() {
            return Height;
        }

        public void setHeight(long Height) {
            this.Height = Height;
        }

        public long getWidth() {
            return Width;
        }

        public void setWidth(long Width) {
            this.Width = Width;
        }

        public long getLeft() {
            return Left;
        }

        public void setLeft(long Left) {
            this.Left = Left;
        }

        public long getTop() {
            return Top;
        }

        public void setTop(long Top) {
            this.Top = Top;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is string, InitHeight, InitWidth, Height, Width, Left, Top, and it must
            // match the Parcel constructor below.
            dest.writeString(this.AttrTxt);
            dest.writeLong(this.InitHeight);
            dest.writeLong(this.InitWidth);
            dest.writeLong(this.Height);
            dest.writeLong(this.Width);
            dest.writeLong(this.Left);
            dest.writeLong(this.Top);
        }

        public PicParams() {
        }

        /**
         * Reads in the same order writeToParcel wrote; one mismatch shifts every later long into
         * the wrong field.
         */
        protected PicParams(Parcel in) {
            this.AttrTxt = in.readString();
            this.InitHeight = in.readLong();
            this.InitWidth = in.readLong();
            this.Height = in.readLong();
            this.Width = in.readLong();
            this.Left = in.readLong();
            this.Top = in.readLong();
        }

        public static final Parcelable.Creator<PicParams> CREATOR = new Parcelable.Creator<PicParams>() {
            @Override
            public PicParams createFromParcel(Parcel source) {
                return new PicParams(source);
            }

            @Override
            public PicParams[] newArray(int size) {
                return new PicParams[size];
            }
        };
    }
}
