package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;
import java.util.List;

/**
 * An area of the store list's area filter: its name, its key ("-1" for the nearby group) and its sub-areas.
 */
public class ResLiveStoreFilterAreaData extends BaseDto {
    private String groupName;
    private String groupKey;
    private boolean selected;
    private List<ResLiveStoreFilterKeyValue> data;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<ResLiveStoreFilterKeyValue> getData() {
        return data;
    }

    public void setData(List<ResLiveStoreFilterKeyValue> data) {
        this.data = data;
    }
}
