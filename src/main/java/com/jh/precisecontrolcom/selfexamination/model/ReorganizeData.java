/*
 * Holds four strings (audit time, end time, audit person and a reformed id) and implements
 * Android's Parcelable so an instance can be flattened into a Parcel and rebuilt from it.
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds instances through the
 * Parcel constructor, which reads them back in that same order.
 */
package com.jh.precisecontrolcom.selfexamination.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReorganizeData implements Parcelable {
    // 审核时间
    private String auditTime;
    private String endTime;
    // 审核处理人
    private String auditPerson;
    private String reformedId;

    public ReorganizeData() {

    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAuditPerson() {
        return auditPerson;
    }

    public void setAuditPerson(String auditPerson) {
        this.auditPerson = auditPerson;
    }

    public ReorganizeData(String auditTime, String endTime, String auditPerson, String reformedId) {
        this.auditTime = auditTime;
        this.endTime = endTime;
        this.auditPerson = auditPerson;
        this.reformedId = reformedId;
    }

    /**
     * Reads auditTime, endTime, auditPerson, reformedId in exactly the order writeToParcel writes
     * them; adding or reordering a field means changing both methods together, or values land in
     * the wrong fields.
     */
    protected ReorganizeData(Parcel in) {
        auditTime = in.readString();
        endTime = in.readString();
        auditPerson = in.readString();
        reformedId = in.readString();
    }

    public static final Creator<ReorganizeData> CREATOR = new Creator<ReorganizeData>() {
        @Override
        public ReorganizeData createFromParcel(Parcel in) {
            return new ReorganizeData(in);
        }

        @Override
        public ReorganizeData[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as
            // Parcelable.Creator expects.
            return new ReorganizeData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the flattened contents hold no special objects such as file descriptors.
        return 0;
    }

    public String getReformedId() {
        return reformedId;
    }

    public void setReformedId(String reformedId) {
        this.reformedId = reformedId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(auditTime);
        dest.writeString(endTime);
        dest.writeString(auditPerson);
        dest.writeString(reformedId);
    }
}
