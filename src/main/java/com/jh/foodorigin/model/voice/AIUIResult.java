package com.jh.foodorigin.model.voice;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase said by voice: the food's name, number, unit, total and unit price, and all the slots
 * that were heard.
 */
public class AIUIResult {
	private String name;
	private String foodNumber;
	private String vi_unit;
	private String totalPrice;
	private String unitPrice;
	private List<AIUIData> data = new ArrayList<AIUIData>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFoodNumber() {
		return foodNumber;
	}

	public void setFoodNumber(String foodNumber) {
		this.foodNumber = foodNumber;
	}

	public String getVi_unit() {
		return vi_unit;
	}

	public void setVi_unit(String vi_unit) {
		this.vi_unit = vi_unit;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public List<AIUIData> getData() {
		return data;
	}
}
