/*
 * Holds the recommendation service's reply, which is a success flag and a list of recommended
 * goods. Each good carries its display data and a rank number that RecommendGoodsListViewModel
 * reads to request the next page. The two price getters derive their values: when a discount price
 * above zero is set, getPrice returns the discounted price and getMarketPrice returns the
 * formatted original price, to be shown struck through.
 */
package com.jh.qgp.goods.yjrecommend;

import com.jh.qgp.utils.NumberUtils;

import java.util.List;

public class YJRecommendResDTO {

    private boolean isSuccess;
    private List<YJRecommendDTO> Data;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public List<YJRecommendDTO> getData() {
        return Data;
    }

    public void setData(List<YJRecommendDTO> data) {
        Data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing YJRecommendResDTO, as in
     * outer.new YJRecommendDTO().
     */
    public class YJRecommendDTO{
        private String Id;
        private String AppId;
        private String Name;
        private String Pic;
        private double Price;
        private String MarketPrice;//优咔推荐用，没有其他推荐用单独判断处理
        private String AppName;
        private List<String> Tags;
        private String CategoryId;//平台查询商品用，非平台不用
        /**
         * -1 means no discount; the price getters treat any value of zero or below the same way.
         */
        private double DiscountPrice = -1;//有值则原价显示划线处理
        /**
         * Acts as the paging cursor: the rank of the last held item is sent back with page option
         * 2.
         */
        private int RankNo;
        private double Intensity;//筋斗云推荐接口赋值用
        private double YoukaAmount;//筋斗云推荐接口赋值用，可用优咔
        private String YJBAmount;//筋斗云推荐接口赋值用，可用云豆
        public double getIntensity() {
            return Intensity;
        }

        public void setIntensity(double intensity) {
            Intensity = intensity;
        }

        public double getYoukaAmount() {
            return YoukaAmount;
        }

        public void setYoukaAmount(double youkaAmount) {
            YoukaAmount = youkaAmount;
        }

        public String getYJBAmount() {
            return YJBAmount;
        }

        public void setYJBAmount(String YJBAmount) {
            this.YJBAmount = YJBAmount;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getAppId() {
            return AppId;
        }

        public void setAppId(String appId) {
            AppId = appId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getAppName() {
            return AppName;
        }

        public void setAppName(String appName) {
            AppName = appName;
        }

        public String getPic() {
            return Pic;
        }

        public void setPic(String pic) {
            Pic = pic;
        }

        public double getPrice() {
            // Example: Price 100 with DiscountPrice 80 returns 80, while DiscountPrice -1 or 0
            // returns 100.
            return DiscountPrice>0?DiscountPrice:Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public List<String> getTags() {
            return Tags;
        }

        public void setTags(List<String> tags) {
            Tags = tags;
        }

        public String getCategoryId() {
            return CategoryId;
        }

        public void setCategoryId(String categoryId) {
            CategoryId = categoryId;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            DiscountPrice = discountPrice;
        }

        public int getRankNo() {
            return RankNo;
        }

        public void setRankNo(int rankNo) {
            RankNo = rankNo;
        }

        public String getMarketPrice() {
            // With a discount, the stored MarketPrice is ignored and Price is formatted instead,
            // so Price 100 with DiscountPrice 80 gives NumberUtils.getShowPrice(100). Without a
            // discount, the stored string is returned as it is and may be null.
            return DiscountPrice>0?NumberUtils.getShowPrice(Price):MarketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            MarketPrice = marketPrice;
        }
    }
}
