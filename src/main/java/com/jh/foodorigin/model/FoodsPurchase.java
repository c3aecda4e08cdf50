/*
 * A purchase record for one food item in one store. It holds the producer and supplier codes and
 * names, price, quantity, unit, total, remark, submit date, and two picture fields. Every field is
 * a String, numbers included, and the class does no arithmetic or validation. The record moves
 * through Java serialization or through an Android Parcel. writeToParcel emits all seventeen
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.jh.foodorigin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * - 进货记录 model
 */
public class FoodsPurchase implements Serializable, Parcelable {

	/**
	 * This is the same value the other model classes here use; Java serialization checks it only
	 * per class, so sharing it does not mix the types.
	 */
	private static final long serialVersionUID = 8321219671452488158L;
	private String Id;
    private String AppId;
    private String StoreId;
    private String FoodId;
    private String FoodName;//食品名称
    private String VoucherPics;//进货凭据
    private String ProducerCode;//生产商编码
    private String ProducerName;//生产商名称
    private String SupplierCode;//供应商编码
    private String SupplierName;//供应商名称
    /**
     * Stored as text, so a value such as "3.50" keeps its exact digits, but any caller has to
     * parse it before doing arithmetic.
     */
    private String UnitPrice;//单价
    private String InvoicePics;//发票图片
    private String Quantity;//数量
    private String Unit;//单位
    /**
     * Not computed from UnitPrice and Quantity here; a record with price "2" and quantity "5"
     * keeps whatever total string was set, even if it is not "10".
     */
    private String TotalPrice;//合计
    private String Remark;//备注
    /**
     * Kept as a preformatted string, so this class imposes no date format.
     */
    private String SubDateStr;//提交日期

    @Override
    public int describeContents() {
        // No file descriptors are written, so zero flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen writes in a fixed order. Any added, removed or moved field has to be mirrored
        // in the Parcel constructor, or every later field shifts by one slot.
        dest.writeString(Id);
        dest.writeString(AppId);
        dest.writeString(StoreId);
        dest.writeString(FoodId);
        dest.writeString(FoodName);
        dest.writeString(VoucherPics);
        dest.writeString(ProducerCode);
        dest.writeString(ProducerName);
        dest.writeString(SupplierCode);
        dest.writeString(SupplierName);
        dest.writeString(UnitPrice);
        dest.writeString(InvoicePics);
        dest.writeString(Quantity);
        dest.writeString(Unit);
        dest.writeString(TotalPrice);
        dest.writeString(Remark);
        dest.writeString(SubDateStr);
    }

    /**
     * Android finds this public static field by the exact name CREATOR when it rebuilds purchases,
     * or arrays of them, from a Parcel.
     */
    public static final Parcelable.Creator<FoodsPurchase> CREATOR=new Creator<FoodsPurchase>()
    {
        @Override
        public FoodsPurchase[] newArray(int i) {
            return new FoodsPurchase[i];
        }
        @Override
        public FoodsPurchase createFromParcel(Parcel in) {
            return new FoodsPurchase(in);
        }
    };

    /**
     * Reads in exactly the order writeToParcel used. If SupplierName were read before
     * SupplierCode, a purchase written with code "S1" and name "Acme" would come back with code
     * "Acme" and name "S1".
     */
    public FoodsPurchase(Parcel parcel) {
        Id = parcel.readString();
        AppId = parcel.readString();
        StoreId = parcel.readString();
        FoodId = parcel.readString();
        FoodName = parcel.readString();
        VoucherPics = parcel.readString();
        ProducerCode = parcel.readString();
        ProducerName = parcel.readString();
        SupplierCode = parcel.readString();
        SupplierName = parcel.readString();
        UnitPrice = parcel.readString();
        InvoicePics = parcel.readString();
        Quantity = parcel.readString();
        Unit = parcel.readString();
        TotalPrice = parcel.readString();
        Remark = parcel.readString();
        SubDateStr = parcel.readString();
    }

    /**
     * Every field starts as null and is filled through the setters, and writeString carries those
     * nulls through a Parcel as null.
     */
    public FoodsPurchase() {

    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSubDateStr() {
        return SubDateStr;
    }

    /**
     * The value is stored as given, with no parsing or reformatting.
     */
    public void setSubDateStr(String subTime) {
        SubDateStr = subTime;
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

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getFoodId() {
        return FoodId;
    }

    public void setFoodId(String foodId) {
        FoodId = foodId;
    }

    public String getFoodName() {
        return FoodName;
    }

    public void setFoodName(String foodName) {
        FoodName = foodName;
    }

    public String getVoucherPics() {
        return VoucherPics;
    }

    public void setVoucherPics(String voucherPics) {
        VoucherPics = voucherPics;
    }

    public String getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getInvoicePics() {
        return InvoicePics;
    }

    public void setInvoicePics(String invoicePics) {
        InvoicePics = invoicePics;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String unit) {
        Unit = unit;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }
}
