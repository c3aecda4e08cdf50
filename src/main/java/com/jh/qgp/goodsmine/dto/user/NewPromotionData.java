package com.jh.qgp.goodsmine.dto.user;

public class NewPromotionData {
	private String Id;
	private String Name;
	private String Pic;

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getPic() {
		return Pic;
	}
}
