/*
 * Pairs a date string with a list of GoodsDTO entries, and its toString prints both.
 */
package com.jh.qgp.goods.dto;

import java.util.ArrayList;

public class NewOnStore {

    private String date;
	
	private ArrayList<GoodsDTO> list ;


    public String getDate() {
        return date;
    }


    public void setDate(String date) {
        this.date = date;
    }


    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getList.
     */
    public NewOnStore(String date, ArrayList<GoodsDTO> list) {
        super();
        this.date = date;
        this.list = list;
    }

    @Override
    public String toString() {
        return "NewOnStore [date=" + date + ", list=" + list + "]";
    }


    public ArrayList<GoodsDTO> getList() {
        return list;
    }


    public void setList(ArrayList<GoodsDTO> list) {
        this.list = list;
    }


    /**
     * Leaves date and list null until their setters run.
     */
    public NewOnStore() {
        super();
    }
	
}
