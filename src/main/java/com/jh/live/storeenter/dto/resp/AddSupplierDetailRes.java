/*
 * Standalone response bean, not derived from a shared base. It holds a result code, a success
 * flag, a message, a total count and a list of SupplierTypeList entries.
 */
package com.jh.live.storeenter.dto.resp;

import com.jh.live.storeenter.dto.entity.SupplierTypeList;

import java.util.List;

public class AddSupplierDetailRes{
    private String Code ;

    /**
     * The success flag is held as a String, so callers compare its text rather than test a
     * boolean.
     */
    private String IsSuccess ;

    private String Message ;
    /**
     * The total count is also text, so any arithmetic on it needs parsing first.
     */
    private String totalCount;
    private List<SupplierTypeList> supplierTypeList;

    /**
     * Stores the list reference as passed; no copy or null check is made.
     */
    public void setSupplierTypeList(List<SupplierTypeList> supplierTypeList) {
        this.supplierTypeList = supplierTypeList;
    }

    public List<SupplierTypeList> getSupplierTypeList() {
        return supplierTypeList;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCode(String Code){
        this.Code = Code;
    }

    public String getCode(){
        return this.Code;
    }


    public void setIsSuccess(String IsSuccess){
        this.IsSuccess = IsSuccess;
    }

    public String getIsSuccess(){
        return this.IsSuccess;
    }

    public void setMessage(String Message){
        this.Message = Message;
    }

    public String getMessage(){
        return this.Message;
    }

}
