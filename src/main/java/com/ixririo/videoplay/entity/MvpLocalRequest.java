/*
 * Wraps a LocalRequest as the commonParam field. The five-argument LocalRequest constructor stores
 * the store, content, title and two second counts from the caller. It fixes ContentType at "2" and
 * clientType at "1", and looks up the user ID, the app ID and the orgId entry of appId.xml at that
 * moment.
 */
package com.ixririo.videoplay.entity;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class MvpLocalRequest {

    private LocalRequest commonParam;

    public MvpLocalRequest(LocalRequest commonParam) {
        this.commonParam = commonParam;
    }

    public MvpLocalRequest() {
    }


    public LocalRequest getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(LocalRequest commonParam) {
        this.commonParam = commonParam;
    }

    /**
     * This is a non-static inner class. Build it as outer.new LocalRequest(...); it keeps a
     * reference to that enclosing MvpLocalRequest.
     */
    public class  LocalRequest{

        private String appId;
        private String clientType;
        private String orgId;
        private String userId;
        private String StoreId;
        private String ContentId;
        private String ContentTitle;
        /**
         * EstimateSec and StudySec are strings, so the caller converts numeric second counts
         * before passing them in.
         */
        private String EstimateSec;
        private String StudySec;
        private String ContentType;

        public LocalRequest(String storeId, String contentId, String contentTittle,
                            String estimateSec, String studySec) {
            StoreId = storeId;
            ContentId = contentId;
            ContentTitle = contentTittle;
            EstimateSec = estimateSec;
            StudySec = studySec;
            // ContentType is set only here. The no-argument constructor leaves it null until
            // setContentType is called.
            ContentType = "2";
            // User, app and organization IDs are captured once here and are not refreshed on later
            // reads.
            userId = ContextDTO.getCurrentUserId();
            appId = AppSystem.getInstance().getAppId();
            orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
            clientType = "1";
        }

        /**
         * All ten fields stay null after this constructor.
         */
        public LocalRequest() {
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getClientType() {
            return clientType;
        }

        public void setClientType(String clientType) {
            this.clientType = clientType;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String storeId) {
            StoreId = storeId;
        }

        public String getContentId() {
            return ContentId;
        }

        public void setContentId(String contentId) {
            ContentId = contentId;
        }

        /**
         * The accessors use the name ContentTittle while the field is ContentTitle. Tools that map
         * by accessor see the first name, and tools that map by field see the second.
         */
        public String getContentTittle() {
            return ContentTitle;
        }

        public void setContentTittle(String contentTitle) {
            ContentTitle = contentTitle;
        }

        public String getEstimateSec() {
            return EstimateSec;
        }

        public void setEstimateSec(String estimateSec) {
            EstimateSec = estimateSec;
        }

        public String getStudySec() {
            return StudySec;
        }

        public void setStudySec(String studySec) {
            StudySec = studySec;
        }

        public String getContentType() {
            return ContentType;
        }

        public void setContentType(String contentType) {
            ContentType = contentType;
        }
    }
}
