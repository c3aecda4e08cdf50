/*
 * Describes one mall product search hit: a SearchResultMallContentDTO for name and icon, price and
 * promotion strings, stock and purchase-limit numbers, and a specification list. String getters
 * URL-decode their field as GBK and return "" if decoding throws, while numeric getters return
 * fields as stored. The display getters getRealPrice and the three RemoveZero methods read the raw
 * fields directly, not the decoded getters, and pass them to NumberUtils for formatting.
 */
package com.jh.searchinterface.dto;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.SpecificationsDTO;
import com.jh.searchinterface.utils.NumberUtils;

import java.net.URLDecoder;
import java.util.List;

public class SearchResultMallDTO {
	public SearchResultMallContentDTO getContent() {
		return Content;
	}

	public void setContent(SearchResultMallContentDTO content) {
		Content = content;
	}

	/**
	 * getRealPrice compares this value with -1 to decide whether a timed discount applies.
	 */
	public double getDiscountprice() {
		return discountprice;
	}

	public void setDiscountprice(double discountprice) {
		this.discountprice = discountprice;
	}

	public String getIntensity() {
		String value = "";
		try {
			value = URLDecoder.decode(intensity, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setIntensity(String intensity) {
		this.intensity = intensity;
	}

	public String getIsenableselftake() {
		String value = "";
		try {
			value = URLDecoder.decode(isenableselftake, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setIsenableselftake(String isenableselftake) {
		this.isenableselftake = isenableselftake;
	}

	/**
	 * limitbuyeach, limitbuytotal and surpluslimitbuytotal come back as raw ints with no
	 * cross-checks; for example, the remaining total is not clamped to the overall total.
	 */
	public int getLimitbuyeach() {
		return limitbuyeach;
	}

	public void setLimitbuyeach(int limitbuyeach) {
		this.limitbuyeach = limitbuyeach;
	}

	public int getLimitbuytotal() {
		return limitbuytotal;
	}

	public void setLimitbuytotal(int limitbuytotal) {
		this.limitbuytotal = limitbuytotal;
	}

	public String getMarketprice() {
		String value = "";
		try {
			value = URLDecoder.decode(marketprice, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}

	public String getModifiedon() {
		String value = "";
		try {
			value = URLDecoder.decode(modifiedon, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setModifiedon(String modifiedon) {
		this.modifiedon = modifiedon;
	}

	public String getPrice() {
		String value = "";
		try {
			value = URLDecoder.decode(price, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * Not to be confused with getRealPrice below, whose name differs only in case. This method
	 * returns the decoded promotion price string, while getRealPrice builds display text.
	 */
	public String getRealprice() {
		String value = "";
		try {
			value = URLDecoder.decode(realprice, "gbk");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	public void setRealprice(String realprice) {
		this.realprice = realprice;
	}

	public int getSalesvalume() {
		return salesvalume;
	}

	public void setSalesvalume(int salesvalume) {
		this.salesvalume = salesvalume;
	}

	public int getStatevalue() {
		return statevalue;
	}

	public void setStatevalue(int statevalue) {
		this.statevalue = statevalue;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getSurpluslimitbuytotal() {
		return surpluslimitbuytotal;
	}

	public void setSurpluslimitbuytotal(int surpluslimitbuytotal) {
		this.surpluslimitbuytotal = surpluslimitbuytotal;
	}

	
	/**
	 * 前端显示真实的售价方式，如果有限时打折，显示打折后的价格
	 */
	public String getRealPrice() {
		String result = "";
		// -1 marks no timed discount, and only then is the price recomputed from price and
		// intensity. An instance whose discountprice was never set holds 0.0 and so takes the
		// first branch.
		if (discountprice != -1) {
			result = NumberUtils.getShowPrice(discountprice);
		} else {
			// Passes the raw, undecoded price and intensity strings.
			double newp = NumberUtils.getRealPriceForSale(price, intensity);
			result = NumberUtils.getShowPrice(newp);
		}
		return result;
	}
	
	
	/**
	 * 促销价去零后的显示文本
	 */
	public String getRealPriceRemoveZero() {
	    String result = "";
	    // Reads the raw realprice field and skips the GBK decoding that getRealprice applies.
	    result = NumberUtils.getShowPriceRemoveZero(NumberUtils.strToDoulbe(realprice));
        
	    return result;
	}
	
	/**
     * 原价去零后的显示文本
     */
    public String getPriceRemoveZero() {
        String result = "";
        // As with realprice, the raw field goes through strToDoulbe before formatting.
        result = NumberUtils.getShowPriceRemoveZero(NumberUtils.strToDoulbe(price));
        
        return result;
    }
    
    /**
     * 市场价去零后的显示文本
     */
    public String getMarketPriceRemoveZero() {
        String result = "";
        result = NumberUtils.getShowPriceRemoveZero(NumberUtils.strToDoulbe(marketprice));
        
        return result;
    }

    public int getComattrtype() {
        return comattrtype;
    }
    
    public void setComattrtype(int comattrtype) {
        this.comattrtype = comattrtype;
    }

    /**
     * 商品的售价
     */
    private double discountprice;
	/**
	 * Combined with price in getRealPrice's fallback branch to compute the sale price.
	 */
	private String intensity;
	
	/**
     * 商品详细信息
     */
    private SearchResultMallContentDTO Content;
    
    private String isenableselftake;
    private int limitbuyeach;
    private int limitbuytotal;
    private String marketprice;
    private String modifiedon;
    /**原价*/
    private String price;
    /**-1：代表商品编辑状态。 0 没开启促销，1不限购打折 2限购打折 3不限购减免 4限购减免 5秒杀 */
    private int promotiontype;
    /**促销价格*/
    private String realprice;
    private int salesvalume;
    private int statevalue;
    private int stock;
    private int surpluslimitbuytotal;
    /**批发价*/
    private int comattrtype;
    
    
    /**
     * The getter returns this same list reference, and the setter stores the caller's list without
     * copying it.
     */
    private List<SpecificationsDTO>  Specifications;

    /**
     * Plain int code; no getter maps it to a named promotion, so callers compare it against the
     * values in the field note.
     */
    public int getPromotiontype() {
        return promotiontype;
    }

    public void setPromotiontype(int promotiontype) {
        this.promotiontype = promotiontype;
    }

    public List<SpecificationsDTO> getSpecifications() {
        return Specifications;
    }

    public void setSpecifications(List<SpecificationsDTO> specifications) {
        Specifications = specifications;
    }
    
    
    
    
}
