/*
 * Wraps a LocalRequest as its single commonParam field. The eight-argument LocalRequest
 * constructor copies the caller's values and fills four more fields itself: the user ID from
 * ContextDTO, the app ID from AppSystem, the organization ID from appId.xml in the assets, and the
 * client type, fixed at "1". All values are strings, including counts and flags.
 */
package com.ixririo.videoplay.entity;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;

public class MvpLocalModdleRequest {

    private LocalRequest commonParam;

    public MvpLocalModdleRequest(LocalRequest commonParam) {
        this.commonParam = commonParam;
    }

    /**
     * Leaves commonParam null until setCommonParam is called.
     */
    public MvpLocalModdleRequest() {
    }


    public LocalRequest getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(LocalRequest commonParam) {
        this.commonParam = commonParam;
    }

    /**
     * This inner class is not static. A new instance needs an enclosing MvpLocalModdleRequest,
     * written outer.new LocalRequest(...), and keeps a hidden reference to it.
     */
    public class  LocalRequest{
        private String appId;
        private String clientType;
        private String orgId;
        private String userId;
        private String StoreId;
        private String ContentId;
        private String AuthUserProfilePic;
        private String TrainingRecordId;
        /**
         * Seconds, progress and the two flags are kept as strings, so callers convert numbers and
         * booleans before passing them in.
         */
        private String Seconds;
        private String VideoProgressSec;
        private String IsCaptureSuccess;
        private String IsComplete;

        public LocalRequest(String storeId, String contentId, String authUserProfilePic,
                            String trainingRecordId, String seconds, String videoProgressSec, String isCaptureSuccess, String isComplete) {
            StoreId = storeId;
            ContentId = contentId;
            AuthUserProfilePic = authUserProfilePic;
            TrainingRecordId = trainingRecordId;
            Seconds = seconds;
            VideoProgressSec = videoProgressSec;
            IsCaptureSuccess = isCaptureSuccess;
            IsComplete = isComplete;
            // The identity fields are read at construction time. A LocalRequest built before the
            // user or app context changes keeps the older values.
            userId = ContextDTO.getCurrentUserId();
            appId = AppSystem.getInstance().getAppId();
            // The organization ID comes from the orgId key of the appId.xml asset, not from the
            // running context.
            orgId = AppSystem.getInstance().readXMLFromAssets("appId.xml", "orgId");
            clientType = "1";
        }

        /**
         * This constructor sets nothing, so all twelve fields stay null, clientType included,
         * until setters fill them.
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

        public String getAuthUserProfilePic() {
            return AuthUserProfilePic;
        }

        public void setAuthUserProfilePic(String authUserProfilePic) {
            AuthUserProfilePic = authUserProfilePic;
        }

        public String getTrainingRecordId() {
            return TrainingRecordId;
        }

        public void setTrainingRecordId(String trainingRecordId) {
            TrainingRecordId = trainingRecordId;
        }

        public String getSeconds() {
            return Seconds;
        }

        public void setSeconds(String seconds) {
            Seconds = seconds;
        }

        public String getVideoProgressSec() {
            return VideoProgressSec;
        }

        public void setVideoProgressSec(String videoProgressSec) {
            VideoProgressSec = videoProgressSec;
        }

        public String getIsCaptureSuccess() {
            return IsCaptureSuccess;
        }

        public void setIsCaptureSuccess(String isCaptureSuccess) {
            IsCaptureSuccess = isCaptureSuccess;
        }

        public String getIsComplete() {
            return IsComplete;
        }

        public void setIsComplete(String isComplete) {
            IsComplete = isComplete;
        }
    }

}
