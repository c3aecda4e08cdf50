package com.jh.live.views.dtos;

import com.jh.live.tasks.dtos.results.ResLiveStoreFilterAreaData;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterKeyValue;
import java.util.List;

/**
 * One group of a store list filter tab (category, area, nearby, trade, market or grade) with its choices.
 */
public class LiveStoreFilterGroupItemDto {
    private String name;
    private int index;
    private boolean show;
    private int type;
    private List<ResLiveStoreFilterKeyValue> dataKeyValue;
    private List<ResLiveStoreFilterAreaData> dataArea;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ResLiveStoreFilterKeyValue> getDataKeyValue() {
        return dataKeyValue;
    }

    public void setDataKeyValue(List<ResLiveStoreFilterKeyValue> dataKeyValue) {
        this.dataKeyValue = dataKeyValue;
    }

    public List<ResLiveStoreFilterAreaData> getDataArea() {
        return dataArea;
    }

    public void setDataArea(List<ResLiveStoreFilterAreaData> dataArea) {
        this.dataArea = dataArea;
    }
}
