/*
 * Holds one item of a goods suit for display: its name, picture, prices and the stock variants a
 * user can pick. initData turns the stock list and attribute list into lookup maps: stock id to
 * stock, stock id to discounted price, joined attribute values to stock, attribute name to its
 * values, and each in-stock value to the values it pairs with. The display getters choose between
 * a single price, a min-max range or the chosen stock's price. That choice depends on whether
 * stocks exist, whether isSelectedAtrr is set and whether currentCommodityStockId is set.
 * currentCommodityStockId should be set before initData so that the current size and color get
 * filled.
 */
package com.jh.qgp.goodsuit.dto;

import android.text.Spannable;
import android.text.TextUtils;

import com.jh.qgp.goods.dto.CommodityStocks;
import com.jh.qgp.qgppubliccomponentinterface.dto.MyComAttibutes;
import com.jh.qgp.shoppingcart.dto.ConditionType;
import com.jh.qgp.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsSuitDetailsItemViewModel {
    /**
     * -1 marks a bound that has not been set yet; the matching setter replaces it on the first
     * call, whatever the value.
     */
    private double minPrice = -1;
    private double maxPrice = -1;
    private double minOldPrice = -1;
    private double maxOldPrice = -1;
    private String CommodityId;
    private List<CommodityStocks> CommodityStocks;
    private List<MyComAttibutes> ComAttibutes;
    private String Pic;
    private double price;
    private double preferentialPrice;
    private String Name;
    /**
     * Id of the stock the user picked; when it matches a stock during initData, currentSize and
     * currentColor are taken from that stock.
     */
    private String currentCommodityStockId;
    /**
     * Whether the user has chosen attributes; the price and attribute getters switch between range
     * display and single-stock display on it.
     */
    private boolean isSelectedAtrr;
    /**
     * Maps the first and second attribute values, concatenated, to their stock; filled in
     * initConditionMap.
     */
    Map<String, CommodityStocks> queryIdByMyComAttibutes = new HashMap<String, CommodityStocks>();
    /**
     * Maps each stock id to its stock; the old-price lookup for a chosen stock reads from it.
     */
    Map<String, CommodityStocks> queryIdByCommodityStockId = new HashMap<String, CommodityStocks>();
    /**
     * Attribute name to its distinct secondary values; a LinkedHashMap, so names come back in
     * first-seen order. A name whose values were all empty stays mapped to null.
     */
    Map<String, List<String>> conditionMap = new LinkedHashMap<String, List<String>>();
    /**
     * Stock id to discounted price (price minus preferential price); it must hold an entry for any
     * id passed to getCommodityPriceByCommodityStocksId.
     */
    private Map<String, Double> priceMap = new HashMap<String, Double>();
    /**
     * Built from in-stock variants only: each attribute value maps to the set of values it was
     * paired with, e.g. M -> {Red, Blue} and Red -> {M}.
     */
    private Map<String, HashSet<String>> colorAndSizeStockMap = new HashMap<String, HashSet<String>>();

    private String currentSize;
    private String currentColor;

    private String appId;

    private GoodsSuitGoodsDTO goodsDTO;

    public String getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(String commodityId) {
        CommodityId = commodityId;
    }

    public List<CommodityStocks> getCommodityStocks() {
        return CommodityStocks;
    }

    public void setCommodityStocks(List<CommodityStocks> commodityStocks) {
        CommodityStocks = commodityStocks;
    }

    public List<MyComAttibutes> getComAttibutes() {
        return ComAttibutes;
    }

    public void setComAttibutes(List<MyComAttibutes> comAttibutes) {
        ComAttibutes = comAttibutes;
    }


    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getCurrentCommodityStockId() {
        return currentCommodityStockId;
    }

    public void setCurrentCommodityStockId(String currentCommodityStockId) {
        this.currentCommodityStockId = currentCommodityStockId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getMinPrice() {
        return minPrice;
    }

    /**
     * @param realPrice 设置最小价格
     */
    public boolean setMinPrice(double realPrice) {
        // Returns true only when the value was taken. Starting unset: 30 gives min 30 and true;
        // then 50 leaves it at 30 and gives false; then 30 again gives true, since equal values
        // also replace.
        boolean isUsePrice = false;
        if (minPrice == -1 || realPrice <= minPrice) {
            minPrice = realPrice;
            isUsePrice = true;
        }
        return isUsePrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double realPrice) {
        // Same rule as setMinPrice, but it keeps the largest value; ties also replace, and nothing
        // is returned.
        if (maxPrice == -1 || realPrice >= maxPrice)
            maxPrice = realPrice;
    }

    // 商品原价
    public double getMinOldPrice() {
        return minOldPrice;
    }

    public void setMinOldPrice(double minOldPrice) {
        // The old-price bounds follow the same rule where -1 means unset. These four bounds and
        // minPrice/maxPrice change only through their setters; initData does not touch them.
        if (this.minOldPrice == -1 || minOldPrice <= this.minOldPrice)
            this.minOldPrice = minOldPrice;
    }

    public double getMaxOldPrice() {
        return maxOldPrice;
    }

    public void setMaxOldPrice(double maxOldPrice) {
        if (this.maxOldPrice == -1 || maxOldPrice >= this.maxOldPrice)
            this.maxOldPrice = maxOldPrice;
    }

    /**
     * Picks one of four texts. With no stock list it shows price minus preferential price. With
     * stocks but nothing chosen it shows minPrice, or, when min and max differ, the symbol and
     * both formatted prices joined by "-" through setTextSizeInterval. When something is chosen
     * but there is no stock id, it falls back to minPrice. When a stock id is set, it shows that
     * stock's discounted price from priceMap.
     */
    public Spannable getRealPriceShow() {
        Spannable realPrice;
        if (CommodityStocks == null) {
            realPrice = NumberUtils.setTextSize(NumberUtils.getMoneySymbol()
                    + NumberUtils.getShowPrice((price - preferentialPrice)));
        } else if (!isSelectedAtrr) {
            if (minPrice == maxPrice) {
                realPrice = NumberUtils.setTextSize(NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minPrice));
            } else {
                realPrice = NumberUtils.setTextSizeInterval(NumberUtils.getMoneySymbol()
                        + NumberUtils.getShowPrice(minPrice) + "-"
                        + NumberUtils.getShowPrice(maxPrice));
            }

        } else {
            if (currentCommodityStockId == null) {
                realPrice = NumberUtils.setTextSize(NumberUtils.getMoneySymbol() +
                        NumberUtils.getShowPrice(minPrice));
            } else {
                realPrice = NumberUtils.setTextSize(NumberUtils.getMoneySymbol() +
                        NumberUtils.getShowPrice(getCommodityPriceByCommodityStocksId(currentCommodityStockId)));
            }
        }
        return realPrice;
    }

    /**
     * Mirrors getRealPriceShow for the undiscounted price: price when there is no stock list, the
     * old-price bounds when nothing is chosen, and the chosen stock's own getPrice(). It returns a
     * plain String, so no size styling is applied.
     */
    public String getOldPriceShow() {
        if (CommodityStocks == null) {
            return NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(price);
        } else {
            if (!isSelectedAtrr) {
                if (minOldPrice == maxOldPrice) {
                    return NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minOldPrice);
                } else {
                    // Like the other branches, this range uses getShowPrice formatting.
                    return NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minOldPrice) + "-"
                            + NumberUtils.getShowPrice(maxOldPrice);
                }

            } else {
                if (currentCommodityStockId == null) {
                    return NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(minOldPrice);
                }
                // queryIdByCommodityStockId must contain the id; otherwise the lookup yields null
                // and the getPrice() call throws.
                return NumberUtils.getMoneySymbol() + NumberUtils.getShowPrice(getCommodityOldPriceByCommodityStocksId(currentCommodityStockId));
            }
        }

    }

    /**
     * With no stock list the text is empty. With exactly one stock, the attribute text shows even
     * if nothing was chosen. With several stocks, the prompt asking the user to choose attributes
     * shows until isSelectedAtrr is set.
     */
    public String getCurrentAttrShow() {
        if (CommodityStocks == null) {
            return "";
        } else if (CommodityStocks.size() == 1) {
            return getCommodityAttrByCommodityStocksId(currentCommodityStockId);
        } else {
            if (isSelectedAtrr) {
                return getCommodityAttrByCommodityStocksId(currentCommodityStockId);
            } else {
                return "选择商品属性";
            }
        }
    }

    /**
     * @param commodityStockId 根据商品库存id获得商品价格
     */
    private double getCommodityPriceByCommodityStocksId(String commodityStockId) {
        // Unboxing the Double from priceMap throws NullPointerException when the id has no entry,
        // so only ids registered by initData may be passed.
        return priceMap.get(commodityStockId);
    }

    private double getCommodityOldPriceByCommodityStocksId(String commodityStockId) {

        CommodityStocks commodityStocks = queryIdByCommodityStockId.get(commodityStockId);
        return commodityStocks.getPrice();
    }

    /**
     * @param commodityStockId 根据商品库存id获得商品库存属性
     */
    private String getCommodityAttrByCommodityStocksId(String commodityStockId) {
        // The text is built from currentSize and currentColor joined by a space, e.g. M and Red
        // give "M Red"; a null side prints as "null".
        String size = currentSize;
        String color = currentColor;

        return currentSize + " " + currentColor;
    }

    public boolean isSingleOrNoAttr() {
        // An empty list is neither null nor of size one, so it yields false.
        if (CommodityStocks == null || CommodityStocks.size() == 1) {
            return true;
        } else
            return false;

    }

    public boolean isSelectedAtrr() {
        return isSelectedAtrr;
    }

    public void setSelectedAtrr(boolean isSelectedAtrr) {
        this.isSelectedAtrr = isSelectedAtrr;
    }

    /**
     * These getters hand out the live maps, so changes a caller makes alter this model's lookups.
     */
    public Map<String, CommodityStocks> getQueryIdByMyComAttibutes() {
        return queryIdByMyComAttibutes;
    }

    public Map<String, CommodityStocks> getQueryIdByCommodityStockId() {
        return queryIdByCommodityStockId;
    }

    public Map<String, List<String>> getConditionMap() {
        return conditionMap;
    }

    public Map<String, Double> getPriceMap() {
        return priceMap;
    }

    public Map<String, HashSet<String>> getColorAndSizeStockMap() {
        return colorAndSizeStockMap;
    }

    public void initData() {
        // With a non-empty stock list, the maps are built from the stocks; otherwise only the
        // attribute list is used, through handleAttribute.
        if (CommodityStocks != null && CommodityStocks.size() > 0) {
            // The empty priceMap serves as a build-once guard: a second call, or a call after the
            // stock list changed, does nothing on this path.
            if (priceMap.size() == 0) {
                for (com.jh.qgp.goods.dto.CommodityStocks commodityStocksItem : CommodityStocks) {
                    queryIdByCommodityStockId.put(commodityStocksItem.getId(), commodityStocksItem);
                    // Each stock's real price is set to price minus preferential price and then
                    // read back into priceMap, e.g. 100 - 15 gives 85.
                    commodityStocksItem.setRealPrice(commodityStocksItem.getPrice() - commodityStocksItem.getPreferentialPrice(), "10");

                    //初始化价格
                    priceMap.put(commodityStocksItem.getId(), commodityStocksItem.getRealPrice());

                    // The item-level attribute list is folded into conditionMap once per stock;
                    // repeats add nothing because values already in a list are skipped.
                    List<MyComAttibutes> comAttrList = ComAttibutes;
                    if (comAttrList != null && comAttrList.size() != 0) {
                        for (int i = 0; i < comAttrList.size(); i++) {
                            MyComAttibutes comAttributes = comAttrList.get(i);
                            String key = comAttributes.getAttribute();
                            String sec = comAttributes.getSecondAttribute();
                            if (!conditionMap.containsKey(key)) {
                                conditionMap.put(key, null);
                            }
                            Set<String> keys = conditionMap.keySet();
                            for (String string : keys) {
                                List<String> colorList = new ArrayList<String>();
                                // Only the entry for this attribute name changes: a non-empty
                                // value is appended if it is absent, or it starts the list if the
                                // entry is still null. For example, (Color,Red), (Color,Blue),
                                // (Color,Red), (Size,M) give Color -> [Red, Blue] and Size -> [M].
                                if (string.equals(key)) {
                                    if (!TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
                                        colorList.add(sec);
                                        {
                                            if (conditionMap.get(string) != null && !conditionMap.get(string).contains(sec)) {
                                                conditionMap.get(string).addAll(colorList);
                                            } else if (conditionMap.get(string) == null) {
                                                conditionMap.put(string, colorList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Runs for every stock after its price is recorded, to fill the variant maps.
                    initConditionMap(commodityStocksItem);
                }
            }
        } else {
            // Reached when the stock list is null or empty.
            handleAttribute();
        }
    }

    /**
     * @param commodityStocksItem 初始化条件map
     */
    private void initConditionMap(com.jh.qgp.goods.dto.CommodityStocks commodityStocksItem) {
        // The stock's own attribute list is read without a null check, so each stock must carry
        // one. Only the first two entries count: the first one's secondary value becomes
        // condition1 and the second one's becomes condition2; later entries are ignored.
        List<MyComAttibutes> comAttrList = commodityStocksItem.getComAttribute();
        ConditionType conditionType = new ConditionType();
        for (int i = 0; i < comAttrList.size(); i++) {
            MyComAttibutes comAttributes = comAttrList.get(i);
            String key = comAttributes.getAttribute();
            String sec = comAttributes.getSecondAttribute();
            if (i == 0) {
                conditionType.condition1 = sec;
            }
            if (i == 1) {
                conditionType.condition2 = sec;
            }
        }
        // The matching stock's first value becomes the current size and its second becomes the
        // current color; this only happens if currentCommodityStockId was set before initData ran.
        if (currentCommodityStockId != null && currentCommodityStockId.equals(commodityStocksItem.getId())) {
            setCurrentSize(conditionType.condition1);
            setCurrentColor(conditionType.condition2);


        }
        // String concatenation turns a missing value into the text "null", so a stock whose only
        // attribute value is M is stored under "Mnull".
        queryIdByMyComAttibutes.put(conditionType.condition1 + conditionType.condition2, commodityStocksItem);

        // Only stocks whose count is not zero feed colorAndSizeStockMap, so sold-out pairings are
        // absent from it.
        if (commodityStocksItem.getStock() != 0) {

            // Links in both directions: for M with Red, M gets Red in its set and Red gets M in
            // its set. A null partner can be added, since HashSet accepts null.
            if (!TextUtils.isEmpty(conditionType.condition1)) {

                HashSet<String> condition1Set = colorAndSizeStockMap.get(conditionType.condition1);
                if (condition1Set != null) {

                    condition1Set.add(conditionType.condition2);
                } else {
                    HashSet<String> condition1SetTemp = new HashSet<String>();
                    condition1SetTemp.add(conditionType.condition2);
                    colorAndSizeStockMap.put(conditionType.condition1, condition1SetTemp);
                }
            }
            if (!TextUtils.isEmpty(conditionType.condition2)) {

                HashSet<String> condition2Set = colorAndSizeStockMap.get(conditionType.condition2);
                if (condition2Set != null) {

                    condition2Set.add(conditionType.condition1);
                } else {
                    HashSet<String> condition2SetTemp = new HashSet<String>();
                    condition2SetTemp.add(conditionType.condition1);
                    colorAndSizeStockMap.put(conditionType.condition2, condition2SetTemp);
                }
            }


        }

    }

    /**
     * Used when there are no stocks. It builds conditionMap from the item's attribute list in the
     * same way initData does, then records each value in colorAndSizeStockMap.
     */
    private void handleAttribute() {
        List<MyComAttibutes> comAttrList = ComAttibutes;
        if (comAttrList == null || comAttrList.size() == 0) {
            return;
        }
        for (int i = 0; i < comAttrList.size(); i++) {
            MyComAttibutes comAttributes = comAttrList.get(i);
            String key = comAttributes.getAttribute();
            String sec = comAttributes.getSecondAttribute();
            // Only condition2 is given a value here; condition1 stays null.
            ConditionType conditionType = new ConditionType();
            conditionType.condition2 = sec;
            if (!conditionMap.containsKey(key)) {
                conditionMap.put(key, null);
            }
            Set<String> keys = conditionMap.keySet();
            for (String string : keys) {
                List<String> colorList = new ArrayList<String>();
                if (string.equals(key)) {
                    if (!TextUtils.isEmpty(sec) && !colorList.contains(sec)) {
                        colorList.add(sec);
                        {
                            if (conditionMap.get(string) != null && !conditionMap.get(string).contains(sec)) {
                                conditionMap.get(string).addAll(colorList);
                            } else if (conditionMap.get(string) == null) {
                                conditionMap.put(string, colorList);
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(conditionType.condition1)) {

                HashSet<String> condition1Set = colorAndSizeStockMap.get(conditionType.condition1);
                if (condition1Set != null) {

                    condition1Set.add(conditionType.condition2);
                } else {
                    HashSet<String> condition1SetTemp = new HashSet<String>();
                    condition1SetTemp.add(conditionType.condition2);
                    colorAndSizeStockMap.put(conditionType.condition1, condition1SetTemp);
                }
            }
            // Each non-empty secondary value gets a set holding condition1, which is null on this
            // path, e.g. Red -> {null}.
            if (!TextUtils.isEmpty(conditionType.condition2)) {

                HashSet<String> condition2Set = colorAndSizeStockMap.get(conditionType.condition2);
                if (condition2Set != null) {

                    condition2Set.add(conditionType.condition1);
                } else {
                    HashSet<String> condition2SetTemp = new HashSet<String>();
                    condition2SetTemp.add(conditionType.condition1);
                    colorAndSizeStockMap.put(conditionType.condition2, condition2SetTemp);
                }
            }
        }
    }

    public String getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public String getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(String currentColor) {
        this.currentColor = currentColor;
    }

    /**
     * Computed on each call rather than stored; it matches the no-stock branch of
     * getRealPriceShow, e.g. price 100 with preferential 15 gives 85.
     */
    public double getRealPrice() {
        return price - preferentialPrice;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public GoodsSuitGoodsDTO getGoodsDTO() {
        return goodsDTO;
    }

    public void setGoodsDTO(GoodsSuitGoodsDTO goodsDTO) {
        this.goodsDTO = goodsDTO;
    }
}
