/*
 * Keeps suit items in one ArrayList created in the constructor; setGoodsSuitInfo clears it and
 * then copies the input, so null or empty input leaves it empty, and the getter returns that same
 * live list.
 */
package com.jh.qgp.goodsuit.model;

import com.jh.qgp.base.BaseQGPModel;
import com.jh.qgp.goodsuit.dto.GoodsSuitResDTO;
import com.jh.qgp.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSuitModel extends BaseQGPModel {

    private ArrayList<GoodsSuitResDTO> goodsSuitInfo;

    public GoodsSuitModel() {
        goodsSuitInfo = new ArrayList<>();
    }

    public void setGoodsSuitInfo(List<GoodsSuitResDTO> result) {
        goodsSuitInfo.clear();
        if (!DataUtils.isListEmpty(result)) {
            goodsSuitInfo.addAll(result);
        }
    }

    public ArrayList<GoodsSuitResDTO> getGoodsSuitInfo(){
        return goodsSuitInfo;
    }
}
