/*
 * A store entry made of only an id and a name, both strings. It can travel through Java
 * serialization or through an Android Parcel, where writeToParcel and the Parcel constructor use
 * the same id-then-name order.
 */
package com.jh.foodorigin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * - 门店 model
 */
public class FoodsStore implements Serializable, Parcelable {

	private static final long serialVersionUID = 8321219671452488158L;
	private String StoreId;
    private String StoreName;

    public FoodsStore(){}

    /**
     * The parameters shadow the fields, so the this. prefix is what makes these assignments reach
     * the fields.
     */
    public FoodsStore(String StoreId, String StoreName){
        this.StoreId = StoreId;
        this.StoreName = StoreName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written before name; the Parcel constructor reads them in this same order.
        dest.writeString(StoreId);
        dest.writeString(StoreName);
    }

    public static final Parcelable.Creator<FoodsStore> CREATOR=new Creator<FoodsStore>()
    {
        @Override
        public FoodsStore[] newArray(int i) {
            return new FoodsStore[i];
        }
        @Override
        public FoodsStore createFromParcel(Parcel in) {
            return new FoodsStore(in);
        }
    };

    /**
     * Swapping these two reads would hand back the store name as the id and the id as the name.
     */
    public FoodsStore(Parcel parcel) {
        StoreId = parcel.readString();
        StoreName = parcel.readString();
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }
}
