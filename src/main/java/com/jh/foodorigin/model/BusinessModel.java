/*
 * A business-entity record holding an id, a name, a licence code, a permit code and three picture
 * fields, all as strings. It can travel either through Java serialization or through an Android
 * Parcel. writeToParcel writes the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two lists must always change
 * together. The two-argument constructor fills only the name and the licence code, and every other
 * field stays null until its setter runs.
 */
package com.jh.foodorigin.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * - 经营主体 model
 */
public class BusinessModel implements Serializable, Parcelable {

	/**
	 * Java serialization compares this value only against the stored form of this same class, so
	 * the other model classes here using the same number do not interfere with it.
	 */
	private static final long serialVersionUID = 8321219671452488158L;
	private String Id;//经营主体编号
    private String Name;//经营主体名称
    private String OtherLicensePics;//其他许可证件图片
    private String LicenceCode;//营业执照号
    private String SecurityPermitCode;//其他许可证号
    private String LicencePics;//营业执照图片
    private String PermitPics;//其他许可证图片

    public BusinessModel(){}

    /**
     * Id, the picture fields and the permit code stay null, and writeString carries those nulls
     * through a Parcel unchanged.
     */
    public BusinessModel(String name, String licenceCode){
        this.Name = name;
        this.LicenceCode = licenceCode;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order Id, Name, OtherLicensePics, LicenceCode, SecurityPermitCode,
        // LicencePics, PermitPics is the read order the Parcel constructor expects.
        dest.writeString(Id);
        dest.writeString(Name);
        dest.writeString(OtherLicensePics);
        dest.writeString(LicenceCode);
        dest.writeString(SecurityPermitCode);
        dest.writeString(LicencePics);
        dest.writeString(PermitPics);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<BusinessModel> CREATOR=new Creator<BusinessModel>()
    {
        @Override
        public BusinessModel[] newArray(int i) {
            return new BusinessModel[i];
        }
        @Override
        public BusinessModel createFromParcel(Parcel in) {
            return new BusinessModel(in);
        }
    };

    /**
     * Parcel values carry no field names, so swapping any two of these reads would give, for
     * example, a licence code of "Name" for an entity written with name "Name".
     */
    public BusinessModel(Parcel parcel) {
        Id = parcel.readString();
        Name = parcel.readString();
        OtherLicensePics = parcel.readString();
        LicenceCode = parcel.readString();
        SecurityPermitCode = parcel.readString();
        LicencePics = parcel.readString();
        PermitPics = parcel.readString();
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

    public String getOtherLicensePics() {
        return OtherLicensePics;
    }

    public void setOtherLicensePics(String otherLicensePics) {
        OtherLicensePics = otherLicensePics;
    }

    public String getLicenceCode() {
        return LicenceCode;
    }

    public void setLicenceCode(String licenceCode) {
        LicenceCode = licenceCode;
    }

    public String getSecurityPermitCode() {
        return SecurityPermitCode;
    }

    public void setSecurityPermitCode(String securityPermitCode) {
        SecurityPermitCode = securityPermitCode;
    }

    public String getLicencePics() {
        return LicencePics;
    }

    public void setLicencePics(String licencePics) {
        LicencePics = licencePics;
    }

    public String getPermitPics() {
        return PermitPics;
    }

    public void setPermitPics(String permitPics) {
        PermitPics = permitPics;
    }
}
