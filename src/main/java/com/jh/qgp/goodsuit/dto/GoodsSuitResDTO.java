/*
 * Holds one combo offer: its bundled price, the amount it saves, its item lines, an id, a theme
 * and a selection flag. The fragment turns the item lines into one row per commodity, copies the
 * theme onto every ordered item and passes the id when it opens order creation.
 */
package com.jh.qgp.goodsuit.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 搭配中心 返回数据
 *
 */
public class GoodsSuitResDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private double MealPrice;//组合搭配价格
    private double PreferentialPrice;//减少的价格
    /**
     * Each line is one commodity stock; several lines may share a commodity, and the fragment
     * merges those into one row.
     */
    private List<SetMealItemsCDTO> SetMealItemsCdtos;//组合商品集合
    private String Id;//组合ID
    private boolean isSelected;
    private String Theme; //组合套餐的主题
    
    public double getMealPrice() {
        return MealPrice;
    }

    public void setMealPrice(double mealPrice) {
        MealPrice = mealPrice;
    }

    public double getPreferentialPrice() {
        return PreferentialPrice;
    }

    public void setPreferentialPrice(double preferentialPrice) {
        PreferentialPrice = preferentialPrice;
    }

    public List<SetMealItemsCDTO> getSetMealItemsCdtos() {
        return SetMealItemsCdtos;
    }

    public void setSetMealItemsCdtos(List<SetMealItemsCDTO> setMealItemsCdtos) {
        SetMealItemsCdtos = setMealItemsCdtos;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

	public String getTheme() {
		return Theme;
	}

	public void setTheme(String theme) {
		Theme = theme;
	}

   
    
	
}
