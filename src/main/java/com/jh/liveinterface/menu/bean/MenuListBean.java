package com.jh.liveinterface.menu.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A store's recommended dishes, in their sort order.
 */
public class MenuListBean extends MenuResultBean {
    private List<SpecialDishes> specialDishes;

    public List<SpecialDishes> getSpecialDishes() {
        return specialDishes;
    }

    public void setSpecialDishes(List<SpecialDishes> specialDishes) {
        this.specialDishes = specialDishes;
    }

    /**
     * One recommended dish; passed between the menu screens in intents.
     */
    public static class SpecialDishes implements Parcelable {
        private String businessRecommendId;
        private String imageUrl;
        private String name;
        private Double price;

        public SpecialDishes() {
        }

        protected SpecialDishes(Parcel in) {
            businessRecommendId = in.readString();
            imageUrl = in.readString();
            name = in.readString();
            price = (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<SpecialDishes> CREATOR = new Creator<SpecialDishes>() {
            @Override
            public SpecialDishes createFromParcel(Parcel in) {
                return new SpecialDishes(in);
            }

            @Override
            public SpecialDishes[] newArray(int size) {
                return new SpecialDishes[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(businessRecommendId);
            dest.writeString(imageUrl);
            dest.writeString(name);
            dest.writeValue(price);
        }

        public String getBusinessRecommendId() {
            return businessRecommendId;
        }

        public void setBusinessRecommendId(String businessRecommendId) {
            this.businessRecommendId = businessRecommendId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }
    }
}
