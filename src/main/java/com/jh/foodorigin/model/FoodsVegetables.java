/*
 * A vegetable entry holding an id and a name, producer and supplier codes and names, pictures and
 * a store id, all strings. It can travel through Java serialization or through an Android Parcel.
 * The six-argument constructor sets everything except Pics and StoreId. writeToParcel still writes
 * all eight fields, and the Parcel constructor, reached through CREATOR, reads all eight back in
 * the same order.
 */
package com.jh.foodorigin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * - 蔬菜名称 model
 */
public class FoodsVegetables implements Serializable, Parcelable {

	/**
	 * This is the same value the other model classes here use; Java serialization compares it only
	 * within this class.
	 */
	private static final long serialVersionUID = 8321219671452488158L;
	private String Id;//蔬菜编号
    private String Name;//蔬菜名称
    private String ProducerCode;//生产商编码
    private String ProducerName;//生产商名称
    private String SupplierCode;//供应商编码
    private String SupplierName;//供应商名称
    private String Pics;//蔬菜图片
    private String StoreId;//门店编号

    /**
     * The parameters shadow the fields, so this. is needed on each assignment. Pics and StoreId
     * stay null until their setters run.
     */
    public FoodsVegetables(String Id, String Name, String ProducerCode, String ProducerName, String SupplierCode,
                                    String SupplierName){
        this.Id = Id;
        this.Name = Name;
        this.ProducerCode = ProducerCode;
        this.ProducerName = ProducerName;
        this.SupplierCode = SupplierCode;
        this.SupplierName = SupplierName;
    }

    /**
     * This leaves all eight fields null, for filling through the setters.
     */
    public FoodsVegetables(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is Id, Name, ProducerCode, ProducerName, SupplierCode, SupplierName,
        // Pics, StoreId, and it must match the Parcel constructor's reads one for one.
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(ProducerCode);
        dest.writeString(ProducerName);
        dest.writeString(SupplierCode);
        dest.writeString(SupplierName);
        // Pics and StoreId are written even when they are null, because writeString accepts null
        // and the reader then gets null back.
        dest.writeString(Pics);
        dest.writeString(StoreId);
    }

    /**
     * Android locates this public static field by the exact name CREATOR to rebuild vegetables, or
     * arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<FoodsVegetables> CREATOR=new Creator<FoodsVegetables>()
    {
        @Override
        public FoodsVegetables[] newArray(int i) {
            return new FoodsVegetables[i];
        }
        @Override
        public FoodsVegetables createFromParcel(Parcel in) {
            return new FoodsVegetables(in);
        }
    };

    /**
     * Reads all eight strings in write order. A missing read here would leave the last field null
     * and shift Pics into StoreId.
     */
    public FoodsVegetables(Parcel parcel) {
        Id = parcel.readString();
        Name = parcel.readString();
        ProducerCode = parcel.readString();
        ProducerName = parcel.readString();
        SupplierCode = parcel.readString();
        SupplierName = parcel.readString();
        Pics = parcel.readString();
        StoreId = parcel.readString();
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getProducerCode() {
        return ProducerCode;
    }

    public void setProducerCode(String producerCode) {
        ProducerCode = producerCode;
    }

    public String getProducerName() {
        return ProducerName;
    }

    public void setProducerName(String producerName) {
        ProducerName = producerName;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
