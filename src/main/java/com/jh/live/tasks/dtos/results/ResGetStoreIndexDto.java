/*
 * Nests a store index result three levels deep: SCater holds counters, paging totals and a
 * DataBean, and DataBean holds two lists of score rows. Reaching a score row goes through
 * getSCater().getData().getFoodSafetyIndex_StoreList().get(i), and each step returns null when its
 * field was never set, so every level needs a check. Every nested class is static, so each can be
 * built on its own.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResGetStoreIndexDto extends BaseDto {

    /**
     * Null until setSCater runs.
     */
    private SCaterBean SCater;

    public SCaterBean getSCater() {
        return SCater;
    }

    public void setSCater(SCaterBean SCater) {
        this.SCater = SCater;
    }

    /**
     * Mixes counters, paging values and a message in one bean. Its Code is an int, unlike the
     * String Code of the other results shown beside it.
     */
    public static class SCaterBean {

        private DataBean Data;

        /**
         * Counts are primitive ints, so they read 0 when never set and an absent count looks the
         * same as a real zero. Values above 2,147,483,647 cannot be held.
         */
        private int TotalIpNum;
        private int AllNum;
        private int AllLight;
        private int PartLight;
        private int CompanyNum;
        private int CityNum;
        /**
         * Typed Object, so it holds whatever was assigned; callers must check its runtime type
         * before casting.
         */
        private Object newestTime;
        private int Code;

        private String Message;
        private String EndAppId;
        /**
         * PageNum and TotalCount are stored independently; nothing here derives one from the other
         * or checks paging bounds.
         */
        private int PageNum;
        private int TotalCount;
        private int TotalCommodityCount;
        private int TotalOrderCount;
        /**
         * Stored as an int, so an amount with a fractional part such as 12.5 loses the .5.
         */
        private int TotalPayMoney;

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean Data) {
            this.Data = Data;
        }

        public int getTotalIpNum() {
            return TotalIpNum;
        }

        public void setTotalIpNum(int TotalIpNum) {
            this.TotalIpNum = TotalIpNum;
        }

        public int getAllNum() {
            return AllNum;
        }

        public void setAllNum(int AllNum) {
            this.AllNum = AllNum;
        }

        public int getAllLight() {
            return AllLight;
        }

        public void setAllLight(int AllLight) {
            this.AllLight = AllLight;
        }

        public int getPartLight() {
            return PartLight;
        }

        public void setPartLight(int PartLight) {
            this.PartLight = PartLight;
        }

        public int getCompanyNum() {
            return CompanyNum;
        }

        public void setCompanyNum(int CompanyNum) {
            this.CompanyNum = CompanyNum;
        }

        public int getCityNum() {
            return CityNum;
        }

        public void setCityNum(int CityNum) {
            this.CityNum = CityNum;
        }

        public Object getNewestTime() {
            return newestTime;
        }

        public void setNewestTime(Object newestTime) {
            this.newestTime = newestTime;
        }

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String message) {
            this.Message = message;
        }

        public String getEndAppId() {
            return EndAppId;
        }

        public void setEndAppId(String endAppId) {
            EndAppId = endAppId;
        }

        public int getPageNum() {
            return PageNum;
        }

        public void setPageNum(int pageNum) {
            PageNum = pageNum;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public int getTotalCommodityCount() {
            return TotalCommodityCount;
        }

        public void setTotalCommodityCount(int totalCommodityCount) {
            TotalCommodityCount = totalCommodityCount;
        }

        public int getTotalOrderCount() {
            return TotalOrderCount;
        }

        public void setTotalOrderCount(int totalOrderCount) {
            TotalOrderCount = totalOrderCount;
        }

        public int getTotalPayMoney() {
            return TotalPayMoney;
        }

        public void setTotalPayMoney(int totalPayMoney) {
            TotalPayMoney = totalPayMoney;
        }

        /**
         * Holds the two score lists; either may be null until set, and nothing ties their lengths
         * or order together.
         */
        public static class DataBean {
            /**
             * Field names keep the underscore and leading capital, and the accessors repeat them
             * exactly, as in getFoodSafetyIndex_StoreList.
             */
            private List<FoodSafetyIndexStoreListBean> FoodSafetyIndex_StoreList;
            private List<FoodSafetyIndexPrimaryIndexNameListBean> FoodSafetyIndex_PrimaryIndexNameList;

            public List<FoodSafetyIndexStoreListBean> getFoodSafetyIndex_StoreList() {
                return FoodSafetyIndex_StoreList;
            }

            public void setFoodSafetyIndex_StoreList(List<FoodSafetyIndexStoreListBean> FoodSafetyIndex_StoreList) {
                this.FoodSafetyIndex_StoreList = FoodSafetyIndex_StoreList;
            }

            public List<FoodSafetyIndexPrimaryIndexNameListBean> getFoodSafetyIndex_PrimaryIndexNameList() {
                return FoodSafetyIndex_PrimaryIndexNameList;
            }

            public void setFoodSafetyIndex_PrimaryIndexNameList(List<FoodSafetyIndexPrimaryIndexNameListBean> FoodSafetyIndex_PrimaryIndexNameList) {
                this.FoodSafetyIndex_PrimaryIndexNameList = FoodSafetyIndex_PrimaryIndexNameList;
            }

            /**
             * One row per area with a Score, an AreaName and a RankNum. RankNum is stored as
             * given, and nothing here checks that it agrees with the order of Score across rows.
             */
            public static class FoodSafetyIndexStoreListBean {

                /**
                 * A double, so a score like 87.5 keeps its fraction, unlike the int totals in
                 * SCaterBean.
                 */
                private double Score;
                private String AreaName;
                private int RankNum;

                public double getScore() {
                    return Score;
                }

                public void setScore(double Score) {
                    this.Score = Score;
                }

                public String getAreaName() {
                    return AreaName;
                }

                public void setAreaName(String AreaName) {
                    this.AreaName = AreaName;
                }

                public int getRankNum() {
                    return RankNum;
                }

                public void setRankNum(int RankNum) {
                    this.RankNum = RankNum;
                }
            }

            /**
             * Pairs a PrimaryIndexName with a double Score; rows stay in the order the list was
             * given.
             */
            public static class FoodSafetyIndexPrimaryIndexNameListBean {

                private double Score;
                private String PrimaryIndexName;

                public String getPrimaryIndexName() {
                    return PrimaryIndexName;
                }

                public void setPrimaryIndexName(String PrimaryIndexName) {
                    this.PrimaryIndexName = PrimaryIndexName;
                }

                public double getScore() {
                    return Score;
                }

                public void setScore(double Score) {
                    this.Score = Score;
                }
            }
        }
    }
}
