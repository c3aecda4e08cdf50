/*
 * Request body for creating a reform order. It holds the reform id, start and end times, the
 * examining user, org, app and user ids, two source fields, and a list of ReformModelListBean
 * entries, one per store. Each store entry carries its own ReformOptionListBean list of violated
 * options with picture ids and pictures. Both nested classes are static, so they need no outer
 * instance, and nothing here validates the times or requires any list to be non-empty.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

import java.util.List;

public class ReformParams {
    /**
     * ReformId : 整改Id
     * ReformEndTime : 整改截止时间
     * ExamineUserId : 稽查人Id
     * ExamineUserName : 稽查人名称
     * OrgId : OrgId
     * AppId : AppId
     * UserId : UserId
     * ReformModelList : [{"StoreId":"门店Id","StoreName":"门店名称","ReformText":"其它违规说明","ReformOptionList":[{"InspectOptionId":"选项Id","InspectOptionName":"选项说明/文字","ViolationPics":["选项违规图片MediaId"]}]}]
     */

    private String ReformId;
    /**
     * ReformEndTime, like ReformStartTime below, is a plain string; nothing parses it or checks
     * that it falls after the start.
     */
    private String ReformEndTime;
    /**
     * ExamineUserId and ExamineUserName are set separately, so nothing keeps the name matching the
     * id.
     */
    private String ExamineUserId;
    private String ExamineUserName;
    /**
     * OrgId, AppId and UserId are not filled automatically; a caller can take them from
     * ParamUtils.
     */
    private String OrgId;
    private String AppId;
    private String UserId;
    /**
     * SourceId and ReformSource are independent strings; this class never derives one from the
     * other.
     */
    private String SourceId;
    private String ReformSource;
    private String ReformStartTime;

    public String getReformStartTime() {
        return ReformStartTime;
    }

    public void setReformStartTime(String reformStartTime) {
        ReformStartTime = reformStartTime;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    /**
     * StoreId : 门店Id
     * StoreName : 门店名称
     * ReformText : 其它违规说明
     * ReformOptionList : [{"InspectOptionId":"选项Id","InspectOptionName":"选项说明/文字","ViolationPics":["选项违规图片MediaId"]}]
     */

    private List<ReformModelListBean> ReformModelList;

    public String getReformId() {
        return ReformId;
    }

    public void setReformId(String ReformId) {
        this.ReformId = ReformId;
    }

    public String getReformEndTime() {
        return ReformEndTime;
    }

    public void setReformEndTime(String ReformEndTime) {
        this.ReformEndTime = ReformEndTime;
    }

    public String getExamineUserId() {
        return ExamineUserId;
    }

    public void setExamineUserId(String ExamineUserId) {
        this.ExamineUserId = ExamineUserId;
    }

    public String getExamineUserName() {
        return ExamineUserName;
    }

    public void setExamineUserName(String ExamineUserName) {
        this.ExamineUserName = ExamineUserName;
    }

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String OrgId) {
        this.OrgId = OrgId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's entries. A
     * repeated StoreId stays a separate entry.
     */
    public List<ReformModelListBean> getReformModelList() {
        return ReformModelList;
    }

    public void setReformModelList(List<ReformModelListBean> ReformModelList) {
        this.ReformModelList = ReformModelList;
    }

    public String getReformSource() {
        return ReformSource;
    }

    public void setReformSource(String reformSource) {
        ReformSource = reformSource;
    }

    /**
     * One store in the reform. ReformOptionList may be null or empty, both kept as given, so
     * callers iterating it must check for null.
     */
    public static class ReformModelListBean {
        private String StoreId;

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String StoreName) {
            this.StoreName = StoreName;
        }

        public String getReformText() {
            return ReformText;
        }

        public void setReformText(String ReformText) {
            this.ReformText = ReformText;
        }

        public List<ReformOptionListBean> getReformOptionList() {
            return ReformOptionList;
        }

        public void setReformOptionList(List<ReformOptionListBean> ReformOptionList) {
            this.ReformOptionList = ReformOptionList;
        }

        private String StoreName;
        private String ReformText;
        /**
         * InspectOptionId : 选项Id
         * InspectOptionName : 选项说明/文字
         * ViolationPics : ["选项违规图片MediaId"]
         */

        private List<ReformOptionListBean> ReformOptionList;

        /**
         * Static nested class, created as new
         * ReformParams.ReformModelListBean.ReformOptionListBean(). ViolationPicIds and
         * ViolationPics are set and read independently, so nothing keeps them the same length or
         * aligned index by index.
         */
        public static class ReformOptionListBean {
            private String InspectOptionId;
            private String InspectOptionName;
            private List<String> ViolationPicIds;
            private List<String> ViolationPics;

            public String getInspectOptionId() {
                return InspectOptionId;
            }

            public void setInspectOptionId(String InspectOptionId) {
                this.InspectOptionId = InspectOptionId;
            }

            public String getInspectOptionName() {
                return InspectOptionName;
            }

            public void setInspectOptionName(String InspectOptionName) {
                this.InspectOptionName = InspectOptionName;
            }

            public List<String> getViolationPicIds() {
                return ViolationPicIds;
            }

            public void setViolationPicIds(List<String> violationPicIds) {
                ViolationPicIds = violationPicIds;
            }

            public List<String> getViolationPics() {
                return ViolationPics;
            }

            public void setViolationPics(List<String> violationPics) {
                ViolationPics = violationPics;
            }
        }
    }
}
