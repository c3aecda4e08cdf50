/*
 * Holds a single string value, bValue, on top of BaseDto; its accessors are getbValue and
 * setbValue.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResBarrageInfosDto extends BaseDto {
    private String bValue;

    public String getbValue() {
        return bValue;
    }

    public void setbValue(String bValue) {
        this.bValue = bValue;
    }
}
