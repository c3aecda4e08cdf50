/*
 * Request body for the carousel query that TurnViewModelNet sends, with all parameters held in the
 * nested ReqDto under arg.
 */
package com.jh.turnview.turnview.dto;

public class RequestTurnViewDto  {

    private ReqDto arg;
    public ReqDto getArg() {
        return arg;
    }

    public void setArg(ReqDto arg) {
        this.arg = arg;
    }


    /**
     * Non-static inner class, so an instance needs an enclosing RequestTurnViewDto, as in m.new
     * ReqDto(); the capitalised field names are what reflection-based JSON mapping would see as
     * keys, so renaming them changes the request.
     */
    public class ReqDto {
        private String AppId;
        private String UserId;
        /**
         * TurnViewModelNet sets this to true when no user is logged in.
         */
        private boolean IsAnonymousUser;
        /**
         * TurnViewModelNet sends 2 here and 5 as Count; PosType comes from
         * TurnViewBizType.getValue() and PosBizId is the part id.
         */
        private int ClientType;
        private int PosType;
        private int Count;
        private String PosBizId;

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public boolean isIsAnonymousUser() {
            return IsAnonymousUser;
        }

        public void setIsAnonymousUser(boolean isAnonymousUser) {
            IsAnonymousUser = isAnonymousUser;
        }

        public int getClientType() {
            return ClientType;
        }

        public void setClientType(int clientType) {
            ClientType = clientType;
        }

        public int getPosType() {
            return PosType;
        }

        public void setPosType(int posType) {
            PosType = posType;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int count) {
            Count = count;
        }

        public String getPosBizId() {
            return PosBizId;
        }

        public void setPosBizId(String posBizId) {
            PosBizId = posBizId;
        }
    }

}
