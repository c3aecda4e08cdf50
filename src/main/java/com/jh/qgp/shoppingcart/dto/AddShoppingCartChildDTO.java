/*
 * Holds one cart line item, sent as the sscDto of an add-to-cart request. It carries the
 * commodity, quantity, stock and size/colour ids, the user and app ids, and the chosen
 * specification attribute with its list of specifications.
 */
package com.jh.qgp.shoppingcart.dto;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;

import java.util.List;

public class AddShoppingCartChildDTO {

    private String CommodityId;
    /**
     * Kept as text, but consumers parse it with Integer.parseInt, so it must hold a plain integer
     * such as "1".
     */
    private String CommodityNumber;
    private String CommodityStockId;
    private String SizeAndColorId;
    private String UserId;
    private String AppId;
    private String EsAppId;
    /**
     * An attribute value matched against SpecificationsDTO.getAttribute in Specificationslist; 0
     * means no attribute was selected.
     */
    private int Specifications;
    private List<SpecificationsDTO> Specificationslist;

    public String getCommodityId() {
        return CommodityId;
    }

    public void setCommodityId(String commodityId) {
        this.CommodityId = commodityId;
    }

    public String getCommodityNumber() {
        return CommodityNumber;
    }

    public void setCommodityNumber(String commodityNumber) {
        this.CommodityNumber = commodityNumber;
    }

    public String getSizeAndColorId() {
        return SizeAndColorId;
    }

    public void setSizeAndColorId(String sizeAndColorId) {
        this.SizeAndColorId = sizeAndColorId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        this.AppId = appId;
    }

    public String getEsAppId() {
        return EsAppId;
    }

    public void setEsAppId(String esAppId) {
        this.EsAppId = esAppId;
    }

    public String getCommodityStockId() {
        return CommodityStockId;
    }

    public void setCommodityStockId(String commodityStockId) {
        this.CommodityStockId = commodityStockId;
    }

    public int getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(int specifications) {
        Specifications = specifications;
    }

    public List<SpecificationsDTO> getSpecificationslist() {
        return Specificationslist;
    }

    public void setSpecificationslist(List<SpecificationsDTO> specificationslist) {
        Specificationslist = specificationslist;
    }
}
