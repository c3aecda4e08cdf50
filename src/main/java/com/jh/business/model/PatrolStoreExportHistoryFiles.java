/*
 * Models a response listing a store's export history: a result code, success flag, message, total
 * count and a list of DataBean entries. Each entry describes one exported file with its name, URL,
 * time, company, modules and state. Both levels implement Serializable so the whole response, list
 * included, can be serialized. All members are plain accessors with no checks.
 */
package com.jh.business.model;

import java.io.Serializable;
import java.util.List;

public class PatrolStoreExportHistoryFiles implements Serializable {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * Stored separately from Data; nothing here keeps it equal to Data.size(), so use the list's
     * own size when iterating.
     */
    private int TotalCount;
    private List<DataBean> Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Boolean getter named isIsSuccess after the field; it returns false when the flag was never
     * set.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, so entries can be created without an outer response instance.
     */
    public static class DataBean implements Serializable {
        /**
         * ExportTimeStr and ExportTime are two independent strings; no code here derives one from
         * the other.
         */
        private String ExportTimeStr;
        private String FileName;
        private String AppId;
        private String CompanyName;
        private String ExportTime;
        private String FileUrl;
        private String Id;
        /**
         * ModuleIds and ModuleNames are each a single string, and nothing here splits them or
         * checks that they line up.
         */
        private String ModuleIds;
        private String ModuleNames;
        /**
         * State is a primitive int that defaults to 0, and StateName is a separate string; nothing
         * ties the two together.
         */
        private int State;
        private String StateName;
        private String StoreId;

        public String getExportTimeStr() {
            return ExportTimeStr;
        }

        public void setExportTimeStr(String exportTimeStr) {
            ExportTimeStr = exportTimeStr;
        }

        public String getFileName() {
            return FileName;
        }

        public void setFileName(String fileName) {
            FileName = fileName;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String AppId) {
            this.AppId = AppId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getExportTime() {
            return ExportTime;
        }

        public void setExportTime(String ExportTime) {
            this.ExportTime = ExportTime;
        }

        public String getFileUrl() {
            return FileUrl;
        }

        public void setFileUrl(String FileUrl) {
            this.FileUrl = FileUrl;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getModuleIds() {
            return ModuleIds;
        }

        public void setModuleIds(String ModuleIds) {
            this.ModuleIds = ModuleIds;
        }

        public String getModuleNames() {
            return ModuleNames;
        }

        public void setModuleNames(String ModuleNames) {
            this.ModuleNames = ModuleNames;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }
    }
}
