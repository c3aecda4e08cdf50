/*
 * A list of patrol records plus a message and a data string, usable with both Java serialization
 * and Parcel. The list is written with writeList and read back with readArrayList, using
 * PatrolRecords' class loader so each element can be rebuilt through its own CREATOR.
 */
package com.jh.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PatrolRecordsDto  implements Serializable,Parcelable {
    private static final long serialVersionUID = 1L;
    private List<PatrolRecords> Content;
    private String Message;
    private String Data;
    public PatrolRecordsDto(){
        super();
    }
    /**
     * The third argument, named date, is stored in Data.
     */
    public PatrolRecordsDto(List<PatrolRecords> content,String message, String date){
        super();
        this.Content=content;
        this.Message=message;
        this.Data = date;
    }
    public List<PatrolRecords> getContent() {
        return Content;
    }
    public void setContent(List<PatrolRecords> content) {
        Content = content;
    }
    public String getMessage() {
        return Message;
    }
    public void setMessage(String message) {
        Message = message;
    }
    public String getData() {
        return Data;
    }
    public void setData(String data) {
        Data = data;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records each element's type along with its contents. The reading side
        // therefore needs a class loader that can find PatrolRecords.
        dest.writeList(Content);
        dest.writeString(Message);
        dest.writeString(Data);
    }
    
    public PatrolRecordsDto(Parcel parcel) {
        // Without PatrolRecords' class loader, unparcelling the elements can fail to locate the
        // class. The read order matches writeToParcel: list, Message, Data.
        Content = parcel.readArrayList(PatrolRecords.class.getClassLoader());
        Message = parcel.readString();
        Data = parcel.readString();
    }
    
    public static final Parcelable.Creator<PatrolRecordsDto> CREATOR = new Parcelable.Creator<PatrolRecordsDto>() {
        
        @Override
        public PatrolRecordsDto[] newArray(int size) {
            return new PatrolRecordsDto[size];
        }
        
        @Override
        public PatrolRecordsDto createFromParcel(Parcel source) {
            return new PatrolRecordsDto(source);
        }
    };
}
