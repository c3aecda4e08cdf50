/*
 * Holds a Code, IsSuccess flag and Message alongside a list of GreensMenuModel dishes, with plain
 * accessors that store and return references as given.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.models.GreensMenuModel;

import java.util.List;

public class ResGetGreenMenuDto {

    private String Code;
    private boolean IsSuccess;
    private String Message;
    /**
     * Null until setSpecialDishes runs; the getter returns the same list, so changes made through
     * it show up here.
     */
    private List<GreensMenuModel> specialDishes;

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCode() {
        return Code;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.IsSuccess = IsSuccess;
    }

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return Message;
    }

    public void setSpecialDishes(List<GreensMenuModel> specialDishes) {
        this.specialDishes = specialDishes;
    }

    public List<GreensMenuModel> getSpecialDishes() {
        return specialDishes;
    }
}
