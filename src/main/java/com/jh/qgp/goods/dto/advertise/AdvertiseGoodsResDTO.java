package com.jh.qgp.goods.dto.advertise;

/**
 * One goods of an advertisement's list.
 */
public class AdvertiseGoodsResDTO {
	private String Id;
	private String AppId;
	private String Name;
	private String Pic;
	private int Intensity;
	private int IsEnableSelfTake;
	private String PriceRemoveZero;
	private String RealPriceRemoveZero;
	private int State;
	private int Stock;
	private boolean IsActiveCrowdfunding;

	public String getId() {
		return Id;
	}

	public String getAppId() {
		return AppId;
	}

	public String getName() {
		return Name;
	}

	public String getPic() {
		return Pic;
	}

	public int getIntensity() {
		return Intensity;
	}

	public int getIsEnableSelfTake() {
		return IsEnableSelfTake;
	}

	public String getPriceRemoveZero() {
		return PriceRemoveZero;
	}

	public String getRealPriceRemoveZero() {
		return RealPriceRemoveZero;
	}

	public int getState() {
		return State;
	}

	public int getStock() {
		return Stock;
	}

	public boolean isIsActiveCrowdfunding() {
		return IsActiveCrowdfunding;
	}
}
