package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * One choice of a store list filter: the name shown, the value sent, the filter type it belongs to (set by the client) and, for a sub-area, its streets.
 */
public class ResLiveStoreFilterKeyValue extends BaseDto {
    private String name;
    private String value;
    private int type;
    private boolean selected;
    private List<ResLiveStoreStreet> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ResLiveStoreStreet> getData() {
        return data;
    }

    public void setData(List<ResLiveStoreStreet> data) {
        this.data = data;
    }
}
