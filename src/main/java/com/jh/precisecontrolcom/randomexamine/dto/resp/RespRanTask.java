/*
 * Holds a task summary reply: two integer counts, a success flag, a code, a message, a tips string
 * and two lists of doubles for the south-west and north-east corners of an area. All fields are
 * set and read independently, and nothing here computes one from another.
 */
package com.jh.precisecontrolcom.randomexamine.dto.resp;

import java.util.List;

public class RespRanTask {


    /**
     * PatrolNum : 327
     * EnterNum : 33
     * Success : true
     * Code : 200
     * Message: "获取任务成功"
     * Tips : "2"
     * SouthWestList : [31.0924093723206,121.865951005425]
     * NorthEastList : [32.5144556118872,121.126033033533]
     */

    private int PatrolNum;
    /**
     * Both counts default to 0 when absent, so 0 also stands for a missing value.
     */
    private int EnterNum;
    private boolean Success;
    private String Code;
    private String Message;
    private String Tips;
    /**
     * Each list keeps its values in the order they were put in. The sample has two numbers per
     * list, but the type puts no limit on length and the class neither checks nor reorders them.
     */
    private List<Double> SouthWestList;
    private List<Double> NorthEastList;

    public int getPatrolNum() {
        return PatrolNum;
    }

    public void setPatrolNum(int patrolNum) {
        PatrolNum = patrolNum;
    }

    public int getEnterNum() {
        return EnterNum;
    }

    public void setEnterNum(int enterNum) {
        EnterNum = enterNum;
    }

    public String getTips() {
        return Tips;
    }

    public void setTips(String tips) {
        Tips = tips;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<Double> getSouthWestList() {
        return SouthWestList;
    }

    public void setSouthWestList(List<Double> SouthWestList) {
        this.SouthWestList = SouthWestList;
    }

    public List<Double> getNorthEastList() {
        return NorthEastList;
    }

    public void setNorthEastList(List<Double> NorthEastList) {
        this.NorthEastList = NorthEastList;
    }
}
